/*
 * Registers the workbook screen as a navigation destination with the fixed route "workbook". It
 * renders Workbook with the scope's navController and a MainDestinationsNavigator taken from the
 * scope's dependencies.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.navigation.MainDestinationsNavigator
import com.app.features.view.composables.screens.Workbook
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object WorkbookDestination : DirectionDestination {

    /**
     * Returns the object itself, so WorkbookDestination() can be passed wherever a Direction is
     * expected.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "workbook"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        Workbook(
            mainNavigator = buildDependencies().require<MainDestinationsNavigator>(),
            navController = navController
        )
    }
}
