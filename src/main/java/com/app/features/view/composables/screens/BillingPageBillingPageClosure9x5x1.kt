/*
 * Opens the gift redemption screen from the billing page when invoked.
 */
package com.app.features.view.composables.screens

import com.app.features.view.composables.destinations.RedeemGiftScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlin.Function0

/**
 * Navigates to RedeemGiftScreen, only if the current entry is resumed.
 */
internal class BillingPageBillingPageClosure9x5x1(
    private val navigator: DestinationsNavigator
) : Function0<Unit> {

    override fun invoke() {
        // The true is passed positionally as the second argument, and no options builder is given.
        navigator.navigate(
            RedeemGiftScreenDestination,
            true
        )
    }

}
