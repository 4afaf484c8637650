/*
 * Declares a navigation destination that takes no arguments and shows the MoreApps screen, passing
 * it the navigator from its destination scope.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.screens.MoreApps
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object MoreAppsDestination : DirectionDestination {
    /**
     * Invoking the object returns the object itself as a Direction, so MoreAppsDestination() can
     * be handed straight to navigation calls.
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String
        get() = "more_apps"

    override val route: String
        get() = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        MoreApps(navigator = destinationsNavigator)
    }
}
