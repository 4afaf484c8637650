package com.app.features.view.composables.screens

import com.app.features.util.NavDrawerManager
import kotlin.Function0
import kotlin.Unit

/**
 * Lambda (Function0 with no parameters) that toggles the navigation drawer.
 */
internal object BookBookClosure6x3 : Function0<Unit> {

    /**
     * Stateless singleton; every call acts on the shared NavDrawerManager.
     */
    override operator fun invoke() {
        NavDrawerManager.toggleDrawer()
    }

}
