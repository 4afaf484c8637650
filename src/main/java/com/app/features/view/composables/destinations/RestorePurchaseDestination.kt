/*
 * Exposes RestorePurchase as a destination whose route equals its base route because it carries no
 * parameters.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.screens.RestorePurchase
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import kotlin.Unit

object RestorePurchaseDestination : DirectionDestination {
    override val baseRoute: String = "restore_purchase"
    override val route: String = baseRoute

    /**
     * Calling RestorePurchaseDestination() yields this same object, so navigating needs no built
     * route string.
     */
    operator fun invoke(): Direction = this as Direction

    @Composable
    override fun DestinationScope<Unit>.Content() {
        RestorePurchase(destinationsNavigator)
    }
}
