/*
 * Drawer action that opens the billing page through the shared navigator, and does nothing if no
 * navigator is set.
 */
package com.app.features.view.composables.components

import com.app.features.util.NavDrawerManager
import com.app.features.view.composables.destinations.BillingPageDestination

internal object NavDrawerNavDrawerClosure1x1x5 : () -> Unit {

    override fun invoke() {
        NavDrawerManager.navigator
            ?.navigate(BillingPageDestination, true)
    }

}
