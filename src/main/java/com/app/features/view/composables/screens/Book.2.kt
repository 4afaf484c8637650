package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.app.R
import com.app.ui.theme.LocalDim

private val lambda1: @Composable BoxScope.() -> Unit = {
    val text = stringResource(R.string.subscribe)
    val fontSize = LocalDim.current.font_size_16
    Text(
        text = text,
        color = Color.White,
        fontSize = fontSize,
        maxLines = 1,
        textAlign = TextAlign.Center,
    )
}
