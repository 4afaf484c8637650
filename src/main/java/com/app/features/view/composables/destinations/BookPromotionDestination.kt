/*
 * Defines the book promotion destination, which takes no navigation arguments. Content renders
 * BookPromotion with the scope's destinationsNavigator.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.screens.BookPromotion
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object BookPromotionDestination : DirectionDestination {
    override val baseRoute: String = "book_promotion"
    /**
     * With no arguments, the route is just the base route, so the two values match.
     */
    override val route: String = baseRoute

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        return BookPromotion(
                destinationsNavigator,
            )
    }
}
