/*
 * Declares the argument-free "tips" destination, which is its own Direction and renders Tips with
 * the scope's navigator.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.screens.Tips
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object TipsDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute = "tips"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        Tips(destinationsNavigator)
    }
}
