/*
 * Starts the one-time forever purchase when invoked, and raises the redirection dialog from the
 * lambda passed to makePurchase.
 */
package com.app.features.view.composables.screens

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import com.app.features.viewModel.BillingViewModel
import kotlin.Function0

/**
 * Makes the forever purchase via BillingViewModel.
 */
internal class BillingPageBillingPageClosure9x4x5(
    private val billingViewModel: BillingViewModel,
    private val context: Context,
    private val showRedirectionDialog: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        // Cleared before the call so that a flag left true by a yearly purchase on the same view
        // model does not carry over.
        billingViewModel.isSubscription = false
        billingViewModel.makePurchase(context as Activity, "forever") {
            // Writing the MutableState makes Compose readers of this flag recompose.
            showRedirectionDialog.value = true
        }
    }

}
