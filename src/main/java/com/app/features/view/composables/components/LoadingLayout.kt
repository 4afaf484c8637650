/*
 * Full-size box with a centred spinner. It is white-backed by default, hiding what is beneath, or
 * transparent when isWhite is false.
 */
package com.app.features.view.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.app.ui.theme.primaryBright

/**
 * Full-size progress indicator shown in place of a screen's content while it loads.
 */
@Composable
fun LoadingLayout(
    isWhite: Boolean = true,
    color: Color = primaryBright
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(if (isWhite) Color.White else Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        // The spinner colour defaults to the theme's primaryBright.
        CircularProgressIndicator(color = color)
    }
}
