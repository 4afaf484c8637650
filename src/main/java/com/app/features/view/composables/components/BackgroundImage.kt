/*
 * Draws a full-screen decorative background image, cropped to cover its bounds, and consumes drag
 * gestures over it; callers may pass another drawable resource.
 */
package com.app.features.view.composables.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.app.R

/**
 * With no argument, the image is R.drawable.main_background; the null contentDescription marks it
 * as decorative for accessibility services.
 */
@Composable
fun BackgroundImage(
    @DrawableRes drawable: Int = R.drawable.main_background
) {

    // Crop scales the image to cover the whole area while keeping its aspect ratio, and Center
    // alignment trims any overflow equally from both sides.
    Image(
        painter = painterResource(id = drawable),
        contentDescription = null,
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState(0))
            .pointerInput(Unit) {
                // Swallow drag gestures so the background doesn't react to them
                detectDragGestures { change, _ ->
                    change.consume()
                }
            }
    )
}
