/*
 * Registers the start screen as an argument-free destination whose content calls StartScreen with
 * no navigator or controller.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.activity.StartScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object StartScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    /**
     * Used unchanged as route, since this destination takes no arguments.
     */
    override val baseRoute: String = "start_screen"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        StartScreen()
    }

}
