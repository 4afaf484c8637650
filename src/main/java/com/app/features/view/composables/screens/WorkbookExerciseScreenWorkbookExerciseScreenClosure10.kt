/*
 * Acts as a no-argument callback that toggles the navigation drawer through NavDrawerManager.
 */
package com.app.features.view.composables.screens

import com.app.features.util.NavDrawerManager

internal object WorkbookExerciseScreenWorkbookExerciseScreenClosure10 : () -> Unit {
    override fun invoke() {
        NavDrawerManager.toggleDrawer()
    }
}
