/*
 * Declares the argument-free "video_explanation" destination, which is its own Direction and
 * renders VideoExplanation with the scope's navigator.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.screens.VideoExplanation
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object VideoExplanationDestination : DirectionDestination {

    /**
     * VideoExplanationDestination() returns this object, so callers can navigate to it directly.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "video_explanation"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        VideoExplanation(destinationsNavigator)
    }
}
