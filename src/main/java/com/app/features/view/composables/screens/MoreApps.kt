package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.app.R

import com.app.ui.theme.localDim

private val lambda_1: @Composable RowScope.() -> Unit = {

    Text(
        text = stringResource(R.string.more_apps),
        modifier = Modifier
            .padding(localDim.current.dimens_16)
            .fillMaxWidth(),
        color = Color.White,
        fontSize = localDim.current.font_size_18,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )

}
