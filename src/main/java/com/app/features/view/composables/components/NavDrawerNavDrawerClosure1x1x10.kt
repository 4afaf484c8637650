/*
 * Drawer action that opens the video explanation screen through the shared navigator, and does
 * nothing if no navigator is set.
 */
package com.app.features.view.composables.components

import com.app.features.util.NavDrawerManager
import com.app.features.view.composables.destinations.VideoExplanationDestination

internal object NavDrawerNavDrawerClosure1x1x10 : () -> Unit {

    override fun invoke() {
        NavDrawerManager.navigator
            ?.navigate(VideoExplanationDestination, true)
    }

}
