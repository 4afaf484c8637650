package com.app.features.view.composables.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.app.R
import com.app.core.extension.observe
import com.app.features.viewModel.BillingViewModel

/**
 * Observes free trial yearly price text in billing page.
 */
internal class BillingPageBillingPageClosure6x1x1x3(
    private val owner: LifecycleOwner,
    private val viewModel: BillingViewModel,
    private val bottomPaymentText: MutableState<String>,
    private val context: Context
) : (String?) -> Unit {

    override fun invoke(yPrice: String?) {
        // The observer follows owner's lifecycle and formats with the yPrice captured by this
        // call.
        owner.observe(viewModel.freeTrialYearly) { trialPrice: String? ->
            // Updates the trial price text once the trial value is known
            if (!trialPrice.isNullOrBlank()) {
                // Blank or null trial values skip this, so the last text stays on screen.
                bottomPaymentText.value = context.getString(
                    R.string.yearly_after_trial,
                    yPrice,
                    trialPrice
                )
            }
        }
    }
}
