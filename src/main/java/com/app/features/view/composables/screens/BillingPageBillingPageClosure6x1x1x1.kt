/*
 * Stores a monthly price in two page states: the raw price, and the price formatted through the
 * monthly double-value string resource.
 */
package com.app.features.view.composables.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.app.R

/**
 * Handles monthly price state in billing page.
 */
internal class BillingPageBillingPageClosure6x1x1x1(
    private val tripleMonthlyPrice: MutableState<String>,
    private val doubleMonthlyPrice: MutableState<String>,
    private val context: Context
) : (String?) -> Unit {
    override fun invoke(price: String?) {
        // A null price becomes an empty string, so this state never holds null.
        tripleMonthlyPrice.value = price ?: ""
        doubleMonthlyPrice.value =
            context.getString(R.string.monthly_value_double, price)
    }
}
