/*
 * Dims the screen with a centred white spinner whenever the shared LoadingDialog flag is set, and
 * draws nothing otherwise.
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
import com.app.core.extension.clickableNoRipple
import com.app.features.util.LoadingDialog

/**
 * Full-screen progress over the app while [LoadingDialog] says loading; it takes the touches meanwhile.
 */
@Composable
fun LoadingDialog() {
    if (LoadingDialog.isLoading) {
        // The 40% black layer uses an empty no-ripple click handler to consume taps, so nothing
        // beneath reacts.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .clickableNoRipple { },
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = Color.White)
        }
    }
}
