/*
 * Drawing callback that strokes full-width horizontal lines in white50, with the stroke width from
 * Dimensions, along the edges of the area it draws.
 */
package com.app.features.view.composables.screens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.app.ui.theme.white50
import com.app.ui.theme.Dimensions

// Draws a divider below each row, and one above every row but the first
internal class AchievementGroupScreenAchievementGroupScreenClosure7x5x2x1x1(
  private val index: Int,
) : (DrawScope) -> Unit {

  override fun invoke(drawScope: DrawScope) {
    with(drawScope) {
      drawLine(
        color = white50,
        start = Offset(0f, size.height),
        end = Offset(size.width, size.height),
        strokeWidth = Dimensions.DEFAULT_STOKE_WIDTH,
      )
      // For example, index 0 gets only its bottom line, and index 3 gets both a bottom line and a
      // line at y = 0.
      if (index != 0) {
        drawLine(
          color = white50,
          start = Offset(0f, 0f),
          end = Offset(size.width, 0f),
          strokeWidth = Dimensions.DEFAULT_STOKE_WIDTH,
        )
      }
    }
  }
}
