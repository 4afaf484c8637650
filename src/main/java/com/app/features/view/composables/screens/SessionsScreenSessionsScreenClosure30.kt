/*
 * Toggles the shared navigation drawer through NavDrawerManager, the same call
 * SessionsScreenSessionsScreenClosure makes.
 */
package com.app.features.view.composables.screens

import com.app.features.util.NavDrawerManager

internal object SessionsScreenSessionsScreenClosure30 : () -> Unit {
    override fun invoke() {
        NavDrawerManager.toggleDrawer()
    }
}
