/*
 * Dismisses the already-redeemed dialog by clearing showRedeemed, then posting an Empty result to
 * the view model's redeemGiftResponse.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState

import com.app.features.viewModel.RedeemCode
import com.app.features.viewModel.RedeemGiftViewModel

internal class RedeemGiftScreenRedeemGiftScreenClosure10x1(
    private val showRedeemed: MutableState<Boolean>,
    private val redeemGiftViewModel: RedeemGiftViewModel
) : () -> Unit {
    override fun invoke() {
        showRedeemed.value = false
        // The result handler ignores Empty, so this reset does not show the dialog again.
        redeemGiftViewModel.redeemGiftResponse.postValue(RedeemCode.Empty())
    }
}
