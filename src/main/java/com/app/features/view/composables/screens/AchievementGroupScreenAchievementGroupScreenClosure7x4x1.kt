/*
 * Draws a right-edge vertical divider in white50. It is shortened at each end by
 * DEAFULT_LINE_OFFSET and uses the shared stroke width.
 */
package com.app.features.view.composables.screens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.app.ui.theme.white50
import com.app.ui.theme.Dimensions

internal object AchievementGroupScreenAchievementGroupScreenClosure7x4x1 : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // For example, a size of 100 by 30 with an offset of 5 gives a line at x = 100 from y = 5
        // to y = 25.
        drawScope.drawLine(
            color = white50,
            start = Offset(
                x = drawScope.size.width,
                y = Dimensions.DEAFULT_LINE_OFFSET
            ),
            end = Offset(
                x = drawScope.size.width,
                y = drawScope.size.height - Dimensions.DEAFULT_LINE_OFFSET
            ),
            strokeWidth = Dimensions.DEFAULT_STOKE_WIDTH
        )
    }
}
