/*
 * Launches a coroutine in the given scope that animates the hours list to item index. The invoke
 * call returns before the scroll finishes.
 */
package com.app.features.view.composables.screens

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ReminderTimeWheelClosure1x1x2x1(
  private val scope: CoroutineScope,
  private val hoursState: LazyListState,
  private val index: Int,
) : Function0<kotlin.Unit> {
  override fun invoke() {
    scope.launch { hoursState.animateScrollToItem(index) }
  }
}
