/*
 * Dismisses the error dialog by clearing showError, then posting an Empty result to the view
 * model's redeemGiftResponse.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState

import com.app.features.viewModel.RedeemCode
import com.app.features.viewModel.RedeemGiftViewModel

internal class RedeemGiftScreenRedeemGiftScreenClosure13x1(
    private val showError: MutableState<Boolean>,
    private val redeemGiftViewModel: RedeemGiftViewModel
) : () -> Unit {
    override fun invoke() {
        showError.value = false
        // The result handler ignores Empty, so this reset does not show the error dialog again.
        redeemGiftViewModel.redeemGiftResponse.postValue(RedeemCode.Empty())
    }
}
