/*
 * Click handler for the top bar's drawer button, which calls NavDrawerManager.
 */
package com.app.features.view.composables.components

import com.app.features.util.NavDrawerManager

// Toggles the navigation drawer
internal object TopBarTopBarClosure1x5 : (() -> Unit) {
    override fun invoke() {
        NavDrawerManager.toggleDrawer()
    }
}
