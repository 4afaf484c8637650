/*
 * Applies navigation options that pop back to the dashboard graph while saving its state, keep a
 * single copy of the destination on top, and restore saved state.
 */
package com.app.features.view.composables.components

import androidx.navigation.NavOptionsBuilder
import com.app.features.view.composables.NavGraphs
import com.ramcosta.composedestinations.navigation.popUpTo

internal object BottomBarBottomBarClosure2x1x1x1 : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(NavGraphs.dashboard) {
            saveState = true
        }
        navigate.launchSingleTop = true
        // Brings back state saved by the popUpTo above when navigating to a destination visited
        // earlier.
        navigate.restoreState = true
    }
}
