/*
 * Callback that toggles the navigation drawer through NavDrawerManager when invoked.
 */
package com.app.features.view.composables.screens

import com.app.features.util.NavDrawerManager

internal object VideoExplanationVideoExplanationClosure4x2 : () -> Unit {
   override fun invoke() {
        NavDrawerManager.toggleDrawer()
    }
}
