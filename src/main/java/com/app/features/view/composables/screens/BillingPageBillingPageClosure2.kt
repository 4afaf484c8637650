package com.app.features.view.composables.screens

/**
 * Action that does nothing.
 */
internal object BillingPageBillingPageClosure2 : () -> Unit {
    /**
     * Empty body, so calling it never changes any state or UI.
     */
    override fun invoke() {
    }
}
