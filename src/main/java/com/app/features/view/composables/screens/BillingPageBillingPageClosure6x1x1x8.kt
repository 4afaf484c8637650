/*
 * Shows or hides the monthly free-trial info depending on whether a non-blank trial text arrives,
 * and stores that text when it does.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState

/**
 * Handles visibility of monthly free trial info in billing page.
 */
internal class BillingPageBillingPageClosure6x1x1x8(
    private val paymentFreeTrialMonthly: MutableState<String>,
    private val freeTrialMonthlyVisible: MutableState<Boolean>
) : (String?) -> Unit {
    override fun invoke(freeTrialMonthly: String?) {
        // Null, empty or blank input only hides the info; the previously stored text is kept, not
        // cleared.
        if (freeTrialMonthly.isNullOrBlank()) {
            freeTrialMonthlyVisible.value = false
        } else {
            paymentFreeTrialMonthly.value = freeTrialMonthly
            freeTrialMonthlyVisible.value = true
        }
    }
}
