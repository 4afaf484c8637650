package com.app.features.view.activity

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal val MainActivityMainScreenDrawerScaleClosure1x2: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = {
    val spring2 = tween<Float>(
        durationMillis = 400
    )
    spring2
}
