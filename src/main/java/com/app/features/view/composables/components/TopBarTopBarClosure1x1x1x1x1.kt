/*
 * Click handler for the top bar's left button. The action runs only when the overlay is done or
 * the start activity is shown, and the bar is enabled. Otherwise the launched coroutine ends
 * without doing anything.
 */
package com.app.features.view.composables.components

import androidx.compose.runtime.MutableState
import com.app.features.util.AppPreferences
import com.app.features.util.TopBarManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Runs the left action and blocks it for 500 ms while it is forbidden
internal class TopBarTopBarClosure1x1x1x1x1(
    private val coroutineScope: CoroutineScope,
    private val isForbiddenDelegate: MutableState<Boolean>
) : (() -> Unit) {
    override fun invoke() {
        coroutineScope.launch {
            if ((AppPreferences.isOverlayDone || TopBarManager.isStartActivity) && TopBarManager.isEnabled) {
                // The flag is set before the click so it is already true while leftOnClick runs.
                isForbiddenDelegate.value = true
                TopBarManager.leftOnClick.invoke()
                delay(500)
                isForbiddenDelegate.value = false
            }
        }
    }
}
