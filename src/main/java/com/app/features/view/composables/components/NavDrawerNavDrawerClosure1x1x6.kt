/*
 * Drawer action that opens the redeem-gift screen through the shared navigator, and does nothing
 * if no navigator is set.
 */
package com.app.features.view.composables.components

import com.app.features.util.NavDrawerManager
import com.app.features.view.composables.destinations.RedeemGiftScreenDestination

internal object NavDrawerNavDrawerClosure1x1x6 : () -> Unit {

    override fun invoke() {
        NavDrawerManager.navigator
            ?.navigate(RedeemGiftScreenDestination, true)
    }

}
