package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState

/**
 * Action to show redirection dialog in billing page.
 */
internal class BillingPageBillingPageClosure9x3x3x1(
    private val showRedirectionDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Only raises the flag; nothing here ever sets it back to false.
        showRedirectionDialog.value = true
    }
}
