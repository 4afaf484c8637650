/*
 * Draws a top bar title as bold, centered white text sized from LocalDim.
 */
package com.app.features.view.composables.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.app.ui.theme.LocalDim

/**
 * The AnimatedContentScope receiver and String argument fit AnimatedContent keyed on the title,
 * which passes in each title it shows.
 */
internal val ComposableSingletonsTopBarKtClosure: @Composable AnimatedContentScope.(String) -> Unit = { title ->
  Text(
    text = title,
    color = Color.White,
    fontSize = LocalDim.current.font_size_16,
    fontWeight = FontWeight.Bold,
    textAlign = TextAlign.Center,
  )
}
