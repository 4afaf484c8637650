/*
 * Copies a lifetime price into page state, storing null as an empty string.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState

/**
 * Handles lifetime price state in billing page.
 */
internal class BillingPageBillingPageClosure6x1x1x6(
    private val paymentTripleLifetimePrice: MutableState<String>
) : (String?) -> Unit {
    override fun invoke(price: String?) {
        paymentTripleLifetimePrice.value = price ?: ""
    }
}
