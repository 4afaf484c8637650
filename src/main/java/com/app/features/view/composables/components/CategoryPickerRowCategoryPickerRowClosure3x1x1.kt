/*
 * Shrinks one pager page toward a smaller size the farther it sits from the pager's live scroll
 * position, scaling both axes equally.
 */
package com.app.features.view.composables.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope

import com.app.ui.theme.Dimensions

import kotlin.math.abs
import kotlin.ranges.coerceIn

/** Scales a page down as it moves away from the current pager position. */
class CategoryPickerRowCategoryPickerRowClosure3x1x1(
    private val pagerState: PagerState,
    private val page: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        val pageOffset =
            abs((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction)
        // Offsets of a page or more clamp to t = 0; e.g. currentPage 2, page 3, fraction 0.25
        // gives offset |-1 + 0.25| = 0.75 and t = 0.25 for lerp.
        val t = 1f - pageOffset.coerceIn(0f, 1f)
        val scale = Dimensions.lerp(
            0.8f,
            1f,
            t
        )
        graphicsLayer.scaleX = scale
        graphicsLayer.scaleY = scale
    }
}
