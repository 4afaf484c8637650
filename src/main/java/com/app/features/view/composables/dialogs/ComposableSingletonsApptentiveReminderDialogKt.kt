/*
 * Keeps three shared composable lambdas for a reminder prompt: Row-scoped yes and no labels styled
 * like the other dialog's answers, and a message reminding the user to use the app.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.app.R
import com.app.ui.theme.primaryBright
import com.app.ui.theme.LocalDim

internal object ComposableSingletonsApptentiveReminderDialogKt {
  /**
   * The RowScope receiver lets this label serve directly as button content.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.yes),
      color = primaryBright,
      fontSize = 15.sp,
    )
  }

  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.no),
      color = primaryBright,
      fontSize = 15.sp,
    )
  }

  /**
   * The reminder string is formatted with the app name; unlike the fixed 15sp labels, its font
   * size is read from LocalDim at composition time.
   */
  internal val lambda_3: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.reminder_to_use_app, stringResource(R.string.app_name)),
      fontSize = LocalDim.current.font_size_15,
    )
  }
}
