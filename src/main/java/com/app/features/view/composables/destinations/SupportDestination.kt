/*
 * Declares the argument-free "support" destination: the object doubles as its own Direction, and
 * its content shows Support with the scope's navigator.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.screens.Support
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object SupportDestination : DirectionDestination {

    /**
     * SupportDestination() yields this same object as the Direction to navigate to.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "support"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        Support(destinationsNavigator)
    }
}
