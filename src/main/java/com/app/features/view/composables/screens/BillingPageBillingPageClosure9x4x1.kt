/*
 * Starts a monthly subscription purchase. It flags the view model as a subscription, then calls
 * makePurchase with the current context and the product id "monthly04".
 */
package com.app.features.view.composables.screens

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import com.app.features.viewModel.BillingViewModel

/**
 * Action to initiate monthly purchase from billing page.
 */
internal class BillingPageBillingPageClosure9x4x1(
    private val billingViewModel: BillingViewModel,
    private val context: Context,
    private val showRedirectionDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // The flag is set before makePurchase runs, so it is already in place during the purchase
        // call.
        billingViewModel.isSubscription = true
        // The cast throws ClassCastException if the context is not an Activity. The callback
        // passed here opens the redirection dialog whenever makePurchase invokes it.
        billingViewModel.makePurchase(
            context as Activity,
            "monthly04",
            { showRedirectionDialog.value = true }
        )
    }
}
