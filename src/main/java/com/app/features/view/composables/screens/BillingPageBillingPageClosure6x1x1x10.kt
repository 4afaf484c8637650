/*
 * Reacts to a loading signal for the billing page. On true, it clears the page's loading state. If
 * the view model also has no SKU entries, it tells the user billing is unavailable and navigates
 * back.
 */
package com.app.features.view.composables.screens

import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.MutableState
import com.app.R
import com.app.core.extension.makeToast
import com.app.core.extension.onBackPressed
import com.app.features.viewModel.BillingViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Handles billing loading completion.
 */
internal class BillingPageBillingPageClosure6x1x1x10(
    private val loadingState: MutableState<Boolean>,
    private val billingViewModel: BillingViewModel,
    private val context: Context,
    private val navigator: DestinationsNavigator,
    private val dispatcher: OnBackPressedDispatcher
) : (Boolean?) -> Unit {

    override fun invoke(isLoading: Boolean?) {
        // Null and false are ignored, so only true runs the steps below.
        if (isLoading == true) {
            loadingState.value = false
            // With no entries in the SKU map, the toast is shown and the page is left rather than
            // kept open.
            if (billingViewModel.mSkuMap.isEmpty()) {
                context.makeToast(context.getString(R.string.billing_unavailable))
                navigator.onBackPressed(dispatcher)
            }
        }
    }
}
