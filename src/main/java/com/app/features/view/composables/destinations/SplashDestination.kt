/*
 * Registers the splash screen as an argument-free destination that renders Splash with the scope's
 * navigator.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.screens.Splash
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object SplashDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "splash"

    override val route: String = baseRoute

    /**
     * DestinationScope<Unit> reflects that this destination carries no navigation arguments.
     */
    @Composable
    override fun DestinationScope<Unit>.Content() {
        Splash(destinationsNavigator)
    }

}
