/*
 * Defines the book destination, which takes no navigation arguments. Unlike its siblings, Content
 * passes both the raw navController and a MainDestinationsNavigator taken from the scope's
 * dependencies.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.navigation.MainDestinationsNavigator
import com.app.features.view.composables.screens.Book
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object BookDestination : DirectionDestination {
    override val baseRoute: String = "book"
    override val route: String = baseRoute

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // require looks up the navigator among the dependencies built for this scope, and throws
        // if none was registered.
        val deps = buildDependencies()
        return Book(
                navController,
                deps.require<MainDestinationsNavigator>(),
            )
    }
}
