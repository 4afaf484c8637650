package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.app.R
import com.app.ui.theme.LocalDim

private val lambda1: @Composable RowScope.() -> Unit = {
    val text = stringResource(R.string.redeem_gift_code)
    val fontSize = LocalDim.current.font_size_16
    Text(
        text = text,
        color = Color.White,
        fontSize = fontSize,
        textAlign = TextAlign.Center,
    )
}
