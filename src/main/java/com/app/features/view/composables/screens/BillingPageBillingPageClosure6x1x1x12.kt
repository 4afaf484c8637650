/*
 * Reports billing errors. The passed value is ignored, and the error is read from the view model,
 * shown as a long toast and then cleared. If the SKU map is also empty, a second toast says
 * billing is unavailable and the page navigates back.
 */
package com.app.features.view.composables.screens

import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import com.app.R
import com.app.core.extension.makeLongToast
import com.app.core.extension.makeToast
import com.app.core.extension.onBackPressed
import com.app.features.viewModel.BillingViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Handles billing errors in billing page.
 */
internal class BillingPageBillingPageClosure6x1x1x12(
    private val viewModel: BillingViewModel,
    private val context: Context,
    private val billingViewModel: BillingViewModel,
    private val navigator: DestinationsNavigator,
    private val dispatcher: OnBackPressedDispatcher
) : (String?) -> Unit {

    override fun invoke(unused: String?) {
        // Null, empty or whitespace-only errors do nothing.
        if (!viewModel.billingError.value.isNullOrBlank()) {
            context.makeLongToast(viewModel.billingError.value ?: "")
            // An empty string counts as no error for a blank check like the one above.
            billingViewModel.billingError.value = ""
            if (billingViewModel.mSkuMap.isEmpty()) {
                context.makeToast(context.getString(R.string.billing_unavailable))
                navigator.onBackPressed(dispatcher)
            }
        }
    }
}
