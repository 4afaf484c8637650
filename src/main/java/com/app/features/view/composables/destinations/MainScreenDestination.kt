/*
 * Declares the main screen destination, which takes no arguments; instead of a navigator, its
 * content gives MainScreen two use cases taken from the scope's dependencies.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.useCase.AddFckTokenUseCase
import com.app.features.useCase.DeleteUserProfileUseCase
import com.app.features.view.activity.MainScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object MainScreenDestination : DirectionDestination {
    operator fun invoke(): Direction = this

    override val baseRoute: String
        get() = "main_screen"

    override val route: String
        get() = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The require calls look up each use case by its type in this container, so both must be
        // supplied to the navigation host.
        val deps = buildDependencies()
        MainScreen(
            addFcmTokenUseCase = deps.require<AddFckTokenUseCase>(),
            deleteUserProfileUseCase = deps.require<DeleteUserProfileUseCase>()
        )
    }
}
