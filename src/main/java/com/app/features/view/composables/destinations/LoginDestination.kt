/*
 * Declares a navigation destination that takes no arguments and renders the Login screen with the
 * navigator from its destination scope.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.screens.Login
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object LoginDestination : DirectionDestination {
    operator fun invoke(): Direction = this

    override val baseRoute: String
        get() = "login"

    /**
     * Reusing baseRoute keeps both values as one string, so renaming baseRoute also renames the
     * route.
     */
    override val route: String
        get() = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        Login(navigator = destinationsNavigator)
    }
}
