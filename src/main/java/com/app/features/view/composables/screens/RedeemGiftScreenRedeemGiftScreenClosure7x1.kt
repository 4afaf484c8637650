/*
 * Dismisses the invalid-code dialog by clearing showInvalid, then posting an Empty result to the
 * view model's redeemGiftResponse.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState

import com.app.features.viewModel.RedeemCode
import com.app.features.viewModel.RedeemGiftViewModel

internal class RedeemGiftScreenRedeemGiftScreenClosure7x1(
    private val showInvalid: MutableState<Boolean>,
    private val redeemGiftViewModel: RedeemGiftViewModel
) : () -> Unit {
    override fun invoke() {
        showInvalid.value = false
        // The result handler ignores Empty, so this reset does not show the dialog again.
        redeemGiftViewModel.redeemGiftResponse.postValue(RedeemCode.Empty())
    }
}
