/*
 * Holds two private composable lambdas for the player UI. One is animated-content text that shows
 * the current value or a loading label. The other is a small white slider thumb.
 */
package com.app.features.view.composables.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.sp

import com.app.R

import com.app.ui.theme.Dimensions
import com.app.ui.theme.localDim

/**
 * When `targetState` is null, the text falls back to the `loading` string, so the animation
 * switches between the loading label and the real text.
 */
private val lambda_1: @Composable AnimatedContentScope.(String?) -> Unit = { targetState ->

        Text(
            text = targetState ?: stringResource(R.string.loading),
            modifier = Modifier,
            fontSize = localDim.current.font_size_14 ,
            color = Color.White,
            textAlign = TextAlign.Center,
            letterSpacing = 0.01.sp ,
            lineHeight = 16.sp
        )

}

/**
 * The interaction source is remembered so the thumb keeps the same instance across recompositions.
 * The thumb is a 17 by 17 white circle nudged down by the hairline dimension.
 */
@OptIn(ExperimentalMaterial3Api::class)
private val lambda_2: @Composable (SliderState) -> Unit = {
    SliderDefaults.Thumb(
        interactionSource = remember { MutableInteractionSource() },
        thumbSize = DpSize(localDim.current.dimens_17, localDim.current.dimens_17),
        colors = SliderDefaults.colors(thumbColor = Color.White),
        modifier = Modifier.padding(top = Dimensions.HAIRLINE)
    )

}
