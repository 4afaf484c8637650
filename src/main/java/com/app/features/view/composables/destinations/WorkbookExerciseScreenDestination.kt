/*
 * Maps the route "workbook_exercise_screen" to WorkbookExerciseScreen, handing it the scope's
 * destinationsNavigator.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.screens.WorkbookExerciseScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object WorkbookExerciseScreenDestination : DirectionDestination {

    /**
     * Calling the object returns itself as its own Direction.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "workbook_exercise_screen"

    /**
     * No arguments are taken, so the full route is just baseRoute with no placeholders.
     */
    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The screen's first parameter keeps its default value
        WorkbookExerciseScreen(navigator = destinationsNavigator)
    }
}
