/*
 * Draws a vertical white30 divider along the right edge of the drawing area, inset at the top and
 * bottom by the same line offset.
 */
package com.app.features.view.composables.screens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope

import com.app.ui.theme.white30

import com.app.ui.theme.Dimensions

internal object SessionsScreenSessionsScreenClosure31x2x3 : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Both ends sit at x equal to the width. For a height of 100 and an offset of 10, the line
        // runs from y 10 to y 90.
        drawScope.drawLine(
            color = white30,
            start = Offset(drawScope.size.width, Dimensions.DEAFULT_LINE_OFFSET),
            end = Offset(
                drawScope.size.width,
                drawScope.size.height - Dimensions.DEAFULT_LINE_OFFSET
            ),
            strokeWidth = Dimensions.DEFAULT_STOKE_WIDTH
        )
    }
}
