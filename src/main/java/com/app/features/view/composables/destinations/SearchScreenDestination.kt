/*
 * Routes "search_screen" to SearchScreen; the destination takes no arguments, so route and
 * baseRoute are identical.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.screens.SearchScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import kotlin.Unit

object SearchScreenDestination : DirectionDestination {
    override val baseRoute: String = "search_screen"
    override val route: String = baseRoute

    operator fun invoke(): Direction = this as Direction

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The navigator from the destination scope is passed down so the search screen can
        // navigate on its own.
        SearchScreen(destinationsNavigator)
    }
}
