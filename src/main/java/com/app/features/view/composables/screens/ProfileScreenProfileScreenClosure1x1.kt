/*
 * Returns the pager's current page index, which is read again on every call.
 */
package com.app.features.view.composables.screens

import androidx.compose.foundation.pager.PagerState

internal class ProfileScreenProfileScreenClosure1x1(private val pagerState: PagerState) : Function0<Int> {
  override fun invoke() = pagerState.currentPage
}
