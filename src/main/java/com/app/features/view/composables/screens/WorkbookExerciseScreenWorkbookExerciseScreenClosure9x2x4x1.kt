/*
 * Runs as a suspending block, so hiding the keyboard and saving the page happen at once and the
 * call then waits for the scroll animation.
 */
package com.app.features.view.composables.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.app.features.util.AppPreferences
import kotlinx.coroutines.CoroutineScope

// Hides the keyboard, stores the page number and scrolls the pager to it
internal class WorkbookExerciseScreenWorkbookExerciseScreenClosure9x2x4x1(
    private val keyboardController: SoftwareKeyboardController?,
    private val pagerState: PagerState,
    private val pageNumber: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        keyboardController?.hide()
        // The page is saved before the scroll is awaited, so it is stored even if the animation
        // does not finish.
        AppPreferences.workbookPage = pageNumber.intValue
        pagerState.animateScrollToPage(pageNumber.intValue)
    }
}
