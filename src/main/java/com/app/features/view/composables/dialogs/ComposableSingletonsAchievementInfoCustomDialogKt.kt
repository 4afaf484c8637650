/*
 * Holds one shared Row-scoped composable that draws the localized OK label as centered text,
 * suited to a button's content slot.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.app.R
import com.app.ui.theme.primary85

internal object ComposableSingletonsAchievementInfoCustomDialogKt {
  /**
   * Kept as a val in an object, so every caller reuses the same lambda; the negative letter
   * spacing tightens the 17sp text.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.ok),
      color = primary85,
      fontSize = 17.sp,
      letterSpacing = (-0.41).sp,
      textAlign = TextAlign.Center,
      lineHeight = 22.sp,
    )
  }
}
