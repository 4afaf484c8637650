/*
 * Registers the sessions screen as an argument-free destination that passes a dependency-supplied
 * MainDestinationsNavigator and the nav controller to SessionsScreen.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.navigation.MainDestinationsNavigator
import com.app.features.view.composables.screens.SessionsScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object SessionsScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "sessions_screen"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // require looks the navigator up by type, so one must be supplied as a dependency when
        // navigating here.
        SessionsScreen(
            buildDependencies().require<MainDestinationsNavigator>(),
            navController
        )
    }

}
