/*
 * Shows or hides the yearly free-trial info depending on whether a non-blank trial text arrives,
 * and stores that text when it does.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState

/**
 * Handles visibility of yearly free trial info in billing page.
 */
internal class BillingPageBillingPageClosure6x1x1x7(
    private val paymentFreeTrialYearly: MutableState<String>,
    private val freeTrialYearlyVisible: MutableState<Boolean>
) : (String?) -> Unit {
    override fun invoke(freeTrialYearly: String?) {
        // Null, empty or blank input only hides the info; the previously stored text is kept, not
        // cleared.
        if (freeTrialYearly.isNullOrBlank()) {
            freeTrialYearlyVisible.value = false
        } else {
            paymentFreeTrialYearly.value = freeTrialYearly
            freeTrialYearlyVisible.value = true
        }
    }
}
