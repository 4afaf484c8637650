package com.app.features.view.composables.screens

import androidx.navigation.NavOptionsBuilder
import com.app.features.view.composables.destinations.BillingPageDestination
import kotlin.Function1
import kotlin.Unit

/**
 * Navigation options for skipping the intro.
 * Pops up to BillingPageDestination.
 */
internal object BillingPageSkipIntroClosure : Function1<NavOptionsBuilder, Unit> {

    override operator fun invoke(navOptionsBuilder : NavOptionsBuilder) {
        // inclusive defaults to false, so BillingPageDestination stays on the back stack and only
        // entries above it are popped.
        navOptionsBuilder.popUpTo(BillingPageDestination.route)
    }

}
