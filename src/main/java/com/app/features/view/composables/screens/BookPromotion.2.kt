package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.app.R
import com.app.ui.theme.LocalDim

private val lambda1: @Composable RowScope.() -> Unit = {
    val text = stringResource(R.string.share)
    val fontSize = LocalDim.current.font_size_20
    Text(
        text = text,
        fontSize = fontSize,
        modifier = Modifier.fillMaxWidth(),
        color = Color.White,
        textAlign = TextAlign.Center,
    )
}
