package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.app.R
import com.app.ui.theme.primaryBright

import com.app.ui.theme.localDim

private val lambda_1: @Composable RowScope.() -> Unit = {

        Text(
            stringResource(id = R.string.add), color = primaryBright,
            fontSize = 15.sp
        )

}
private val lambda_2: @Composable RowScope.() -> Unit = {

        val context = LocalContext.current
        Text(
            text = context.getString(R.string.cancel), color = primaryBright,
            fontSize = localDim.current.font_size_15
        )

}
private val lambda_3: @Composable RowScope.() -> Unit = {

        Text(
            text = stringResource(id = R.string.new_playlist), color = Color.White,
            fontSize = localDim.current.font_size_20
        )

}
