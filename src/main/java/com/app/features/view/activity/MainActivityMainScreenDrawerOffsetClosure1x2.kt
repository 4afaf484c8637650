package com.app.features.view.activity

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset

internal val MainActivityMainScreenDrawerOffsetClosure1x2: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Offset> = {
    val spring = tween<Offset>(
        durationMillis = 400
    )
    spring
}
