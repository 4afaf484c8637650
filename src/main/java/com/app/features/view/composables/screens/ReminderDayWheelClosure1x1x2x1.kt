/*
 * Callback that launches a coroutine in the given scope to animate the day list to item index. The
 * invoke call returns right away and does not wait for the scroll to finish.
 */
package com.app.features.view.composables.screens

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ReminderDayWheelClosure1x1x2x1(
  private val scope: CoroutineScope,
  private val daysState: LazyListState,
  private val index: Int,
) : Function0<kotlin.Unit> {
  override fun invoke() {
    scope.launch { daysState.animateScrollToItem(index) }
  }
}
