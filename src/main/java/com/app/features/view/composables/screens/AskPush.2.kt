package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.app.R
import com.app.ui.theme.primaryBright
import com.app.ui.theme.LocalDim

private val lambda1: @Composable RowScope.() -> Unit = {
    val text = stringResource(R.string.not_now)
    val fontSize = LocalDim.current.font_size_16

    Text(
        text = text,
        modifier = Modifier,
        fontSize = fontSize,
        color = primaryBright,
        textAlign = TextAlign.Center,
    )
}

private val lambda2: @Composable BoxScope.() -> Unit = {
    val text = stringResource(
        id = R.string.ok,
    )
    val fontSize = LocalDim.current.font_size_16
    Text(
        text = text,
        modifier = Modifier,
        fontSize = fontSize,
        color = Color.White,
        textAlign = TextAlign.Center,
    )
}
