/*
 * Stores a yearly price in two page states: the raw price, and the price formatted through the
 * yearly double-value string resource.
 */
package com.app.features.view.composables.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.app.R

/**
 * Handles yearly price state in billing page.
 */
internal class BillingPageBillingPageClosure6x1x1x2(
    private val tripleYearlyPrice: MutableState<String>,
    private val doubleYearlyPrice: MutableState<String>,
    private val context: Context
) : (String?) -> Unit {
    override fun invoke(price: String?) {
        // A null price becomes an empty string, so this state never holds null.
        tripleYearlyPrice.value = price ?: ""
        doubleYearlyPrice.value =
            context.getString(R.string.yearly_value_double, price)
    }
}
