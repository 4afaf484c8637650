/*
 * Runs when billing setup reports back. It fills loginViewModel.purchaseItem from billing only
 * when it is null, so an existing item is kept. It then hides loading and calls autoLogin. The
 * Boolean argument is not read.
 */
package com.app.features.view.composables.components

import android.content.Context
import androidx.compose.runtime.MutableState
import com.app.features.viewModel.BillingViewModel
import com.app.features.viewModel.LoginViewModel

/**
 * SocialSignSocialSignClosure1x1x4x1 - Sets the purchase item if missing and continues with auto-login
 */
internal class SocialSignSocialSignClosure1x1x4x1(
    private val loginViewModel: LoginViewModel,
    private val billingViewModel: BillingViewModel,
    private val listener: SocialSignListener,
    private val context: Context,
    private val isLogging: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(callback: Boolean) {
        if (loginViewModel.purchaseItem == null) {
            loginViewModel.purchaseItem = billingViewModel.findPurchaseItem()
        }
        // The purchase item is set above, before autoLogin runs, so autoLogin already sees it.
        listener.hideLoading()
        autoLogin(listener, loginViewModel, context, isLogging)
    }
}
