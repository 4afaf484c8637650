package com.app.features.view.composables.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

// Scrolls the pager to the page held in the page number state
internal class WorkbookExerciseScreenWorkbookExerciseScreenClosure9x2x1x1(
    private val pagerState: PagerState,
    private val pageNumber: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the page number when called, not when built, and suspends until the scroll ends.
        pagerState.animateScrollToPage(pageNumber.intValue)
    }
}
