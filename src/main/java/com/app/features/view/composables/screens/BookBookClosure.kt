/*
 * Toggles the drawer through NavDrawerManager when invoked, and as a singleton object it holds no
 * state of its own.
 */
package com.app.features.view.composables.screens

import com.app.features.util.NavDrawerManager
import kotlin.Function0
import kotlin.Unit

/**
 * Toggles the navigation drawer.
 */
internal object BookBookClosure : Function0<Unit> {

    override operator fun invoke() {
        NavDrawerManager.toggleDrawer()
    }

}
