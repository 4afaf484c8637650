/*
 * Suspending block that animates the pager to the page index held in tab. Because it is a suspend
 * function, it must run inside a coroutine, and it returns once the scroll animation finishes.
 */
package com.app.features.view.composables.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
internal class ProfileScreenProfileScreenClosure6x5x1(
  private val pagerState: PagerState,
  private val tab: Int,
) : suspend (CoroutineScope) -> kotlin.Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    pagerState.animateScrollToPage(tab)
  }
}
