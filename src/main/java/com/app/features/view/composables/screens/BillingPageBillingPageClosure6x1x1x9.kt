/*
 * Writes the same yearly save percent to two page states, storing null as an empty string in both.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState

/**
 * Handles yearly save percent state in billing page.
 */
internal class BillingPageBillingPageClosure6x1x1x9(
    private val tripleYearlySavePercent: MutableState<String>,
    private val doubleYearlySavePercent: MutableState<String>
) : (String?) -> Unit {
    override fun invoke(savePercent: String?) {
        tripleYearlySavePercent.value = savePercent ?: ""
        doubleYearlySavePercent.value = savePercent ?: ""
    }
}
