/*
 * Stores a yearly per-month price both as is and formatted through the per-month string resource.
 */
package com.app.features.view.composables.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.app.R

/**
 * Handles yearly per-month price state in billing page.
 */
internal class BillingPageBillingPageClosure6x1x1x5(
    private val tripleYearlyPerMonthPrice: MutableState<String>,
    private val doubleYearlyPerMonthPrice: MutableState<String>,
    private val context: Context
) : (String?) -> Unit {
    override fun invoke(price: String?) {
        // A null price becomes an empty string, so this state never holds null.
        tripleYearlyPerMonthPrice.value = price ?: ""
        doubleYearlyPerMonthPrice.value =
            context.getString(R.string.per_month, price)
    }
}
