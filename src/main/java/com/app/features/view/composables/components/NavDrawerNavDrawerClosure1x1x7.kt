/*
 * Drawer action that opens the restore-purchase screen through the shared navigator, and does
 * nothing if no navigator is set.
 */
package com.app.features.view.composables.components

import com.app.features.util.NavDrawerManager
import com.app.features.view.composables.destinations.RestorePurchaseDestination

internal object NavDrawerNavDrawerClosure1x1x7 : () -> Unit {

    override fun invoke() {
        NavDrawerManager.navigator
            ?.navigate(RestorePurchaseDestination, true)
    }

}
