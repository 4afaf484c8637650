/*
 * Supplies a Float transition spec that ignores the Boolean segment and always returns a tween of
 * Constants.DRAWER_ANIMATION_DURATION milliseconds.
 */
package com.app.features.view.activity

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import com.app.features.util.Constants

internal val MainActivityMainScreenDrawerScaleClosure1x2: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = {
    tween<Float>(
        durationMillis = Constants.DRAWER_ANIMATION_DURATION
    )
}
