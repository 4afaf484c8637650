/*
 * Callback that hides the dialog by setting the shared showDialog state to false.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState

internal class ReminderReminderClosure6x1x1(private val showDialog: MutableState<Boolean>) : Function0<kotlin.Unit> {
  override fun invoke() {
    showDialog.value = false
  }
}
