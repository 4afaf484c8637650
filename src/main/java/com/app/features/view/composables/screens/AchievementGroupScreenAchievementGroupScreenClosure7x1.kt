/*
 * Frames the drawing area with two white50 horizontal lines, one along the top edge and one along
 * the bottom, using the shared stroke width from Dimensions.
 */
package com.app.features.view.composables.screens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.app.ui.theme.white50
import com.app.ui.theme.Dimensions

internal object AchievementGroupScreenAchievementGroupScreenClosure7x1 : (DrawScope) -> Unit {
    /**
     * Each line sits on the edge itself, at y = 0 and y = size.height. Because a stroke is centred
     * on its line, half of each stroke width falls outside the bounds.
     */
    override fun invoke(drawScope: DrawScope) {
        // Bottom border
        drawScope.drawLine(
            color = white50,
            start = Offset(0f, drawScope.size.height),
            end = Offset(drawScope.size.width, drawScope.size.height),
            strokeWidth = Dimensions.DEFAULT_STOKE_WIDTH
        )
        // Top border
        drawScope.drawLine(
            color = white50,
            start = Offset(0f, 0f),
            end = Offset(drawScope.size.width, 0f),
            strokeWidth = Dimensions.DEFAULT_STOKE_WIDTH
        )
    }
}
