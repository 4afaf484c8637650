/*
 * Registers the sign-up screen as an argument-free destination that renders SignUp with the
 * scope's navigator.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.screens.SignUp
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object SignUpDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "sign_up"

    /**
     * There are no arguments, so the full route is just the base route.
     */
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SignUp(destinationsNavigator)
    }

}
