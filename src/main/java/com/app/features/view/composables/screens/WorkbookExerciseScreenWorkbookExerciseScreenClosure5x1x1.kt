/*
 * Returns the pager's current page each time it is invoked, without caching the value.
 */
package com.app.features.view.composables.screens

import androidx.compose.foundation.pager.PagerState

internal class WorkbookExerciseScreenWorkbookExerciseScreenClosure5x1x1(
    private val pagerState: PagerState,
) : () -> Int {
    override fun invoke(): Int = pagerState.currentPage
}
