/*
 * Maps each redeem result onto the screen's dialog flags. Success, Invalid, AlreadyRedeemed and
 * Error each set their own flag to true. Loading and Empty change nothing.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState

import com.app.features.util.AppPreferences
import com.app.features.viewModel.RedeemCode

internal class RedeemGiftScreenRedeemGiftScreenClosure3x1x1x1(
    private val showSuccess: MutableState<Boolean>,
    private val showInvalid: MutableState<Boolean>,
    private val showRedeemed: MutableState<Boolean>,
    private val showError: MutableState<Boolean>
) : (RedeemCode?) -> Unit {
    override fun invoke(code: RedeemCode?) {
        // A null result changes no flag and no preference.
        code?.let {
            when (it) {
                is RedeemCode.Success -> {
                    showSuccess.value = true
                    // A successful redeem also sets isUserSubscribed in AppPreferences, alongside
                    // showing the success dialog.
                    AppPreferences.isUserSubscribed = true
                }
                is RedeemCode.Invalid -> showInvalid.value = true
                is RedeemCode.AlreadyRedeemed -> showRedeemed.value =
                    true
                is RedeemCode.Error -> showError.value = true
                is RedeemCode.Loading -> {
                }
                is RedeemCode.Empty -> {
                }
            }
        }
    }
}
