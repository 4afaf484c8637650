/*
 * Maps the route "workbook_finish" to WorkbookFinish. The screen receives only the scope's
 * destinationsNavigator.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.screens.WorkbookFinish
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object WorkbookFinishDestination : DirectionDestination {

    /**
     * The destination takes no arguments, so invoke() hands back the object itself as the
     * Direction.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "workbook_finish"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        WorkbookFinish(navigator = destinationsNavigator)
    }
}
