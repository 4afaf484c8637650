/*
 * Transition spec for the animated title. On each change of the string, the new title fades in
 * while the old one fades out, both using the default fade specs. The scope argument is not used.
 */
package com.app.features.view.composables.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

/**
 * TopBarTopBarClosure1x2 - Fade animation transform for title changes.
 */
internal object TopBarTopBarClosure1x2 : (AnimatedContentTransitionScope<String>) -> ContentTransform {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<String>): ContentTransform {
        return fadeIn() togetherWith fadeOut()
    }
}
