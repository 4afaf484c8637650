/*
 * Defines the billing page destination, which takes no navigation arguments. Content renders
 * BillingPage and passes it the scope's destinationsNavigator.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.screens.BillingPage
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object BillingPageDestination : DirectionDestination {
    override val baseRoute: String = "billing_page"
    override val route: String = baseRoute

    /**
     * With no arguments, the object itself is a complete Direction.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        return BillingPage(
                destinationsNavigator,
            )
    }
}
