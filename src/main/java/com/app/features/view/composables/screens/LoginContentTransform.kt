/*
 * Builds the same transition for every change of integer-keyed animated content. The new content
 * fades in from fully transparent over 300 ms while the old one fades out to transparent over 400
 * ms, both running together.
 */
package com.app.features.view.composables.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith

private class LoginContentTransform(): (AnimatedContentTransitionScope<Int>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Int>): ContentTransform {
        return fadeIn(animationSpec = tween(durationMillis = 300), initialAlpha = 0f) togetherWith fadeOut(animationSpec = tween(durationMillis = 400), targetAlpha = 0f)
    }
}
