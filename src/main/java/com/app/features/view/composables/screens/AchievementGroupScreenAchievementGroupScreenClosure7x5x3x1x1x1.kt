/*
 * Callback run when the messages preference cannot be saved; it shows a toast with the error
 * string and then sets isMessagesEnabled on the view model.
 */
package com.app.features.view.composables.screens

import android.content.Context
import com.app.R
import com.app.core.extension.makeToast
import com.app.features.viewModel.AchievementGroupViewModel

// Reports the failure and reverts the messages switch
internal class AchievementGroupScreenAchievementGroupScreenClosure7x5x3x1x1x1(
  private val context: Context,
  private val achievementGroupViewModel: AchievementGroupViewModel,
  private val checked: Boolean,
) : () -> Unit {

  override fun invoke() {
    context.makeToast(context.getString(R.string.error_setting_message_preferences))
    // This writes the opposite of the requested value. If the user turned the switch on (checked =
    // true), isMessagesEnabled goes back to false.
    achievementGroupViewModel.isMessagesEnabled = !checked
  }
}
