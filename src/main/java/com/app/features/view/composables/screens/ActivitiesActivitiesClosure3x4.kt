/*
 * A stateless callback that toggles the navigation drawer through NavDrawerManager each time it
 * runs.
 */
package com.app.features.view.composables.screens

import com.app.features.util.NavDrawerManager

internal object ActivitiesActivitiesClosure3x4 : () -> Unit {
    override fun invoke() {
        NavDrawerManager.toggleDrawer()
    }
}
