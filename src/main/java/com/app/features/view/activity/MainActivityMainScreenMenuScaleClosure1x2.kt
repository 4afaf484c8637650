package com.app.features.view.activity

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal val MainActivityMainScreenMenuScaleClosure1x2: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = {
    val spring3 = tween<Float>(
        durationMillis = 400
    )
    spring3
}
