/*
 * Declares the argument-free "terms" destination, which is its own Direction and renders Terms
 * with the scope's navigator.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.screens.Terms
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object TermsDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute = "terms"

    /**
     * There are no argument placeholders, so the full route equals baseRoute.
     */
    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        Terms(destinationsNavigator)
    }
}
