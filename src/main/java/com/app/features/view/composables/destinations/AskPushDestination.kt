/*
 * Registers the AskPush screen, which takes no arguments: the object is itself the Direction, its
 * route is just ask_push, and Content hands AskPush the navigator.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.screens.AskPush
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object AskPushDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "ask_push"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        AskPush(destinationsNavigator)
    }

}
