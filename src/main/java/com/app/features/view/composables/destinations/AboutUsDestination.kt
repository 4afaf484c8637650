/*
 * Navigation destination for the About Us screen, with no arguments: its route is just "about_us",
 * and it passes its navigator to AboutUs.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.screens.AboutUs
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object AboutUsDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute: String = "about_us"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        AboutUs(destinationsNavigator)
    }

}
