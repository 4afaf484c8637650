/*
 * Builds the bottom payment text from the view model's yearly price and the given value. It only
 * does so when both are non-blank; otherwise the text keeps its previous value.
 */
package com.app.features.view.composables.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.app.R
import com.app.features.viewModel.BillingViewModel

/**
 * Updates the bottom payment text when both values are present.
 */
internal class BillingPageBillingPageClosure6x1x1x4(
    private val viewModel: BillingViewModel,
    private val bottomPayment: MutableState<String>,
    private val context: Context
) : (String?) -> Unit {
    override fun invoke(yPrice: String?) {
        if (!yPrice.isNullOrBlank() && !viewModel.yearlyPrice.value.isNullOrBlank()) {
            // Format arguments go yearly price first, then the passed value. For example, "9.99"
            // and "7 days" fill the resource's two slots in that order.
            bottomPayment.value = context.getString(
                R.string.yearly_after_trial,
                viewModel.yearlyPrice.value,
                yPrice
            )
        }
    }
}
