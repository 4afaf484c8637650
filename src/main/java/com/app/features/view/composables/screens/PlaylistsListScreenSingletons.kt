/*
 * Defines a private row-scoped composable lambda that draws the localized log-in label, centered,
 * in white at the theme's size-20 font.
 */
package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.app.R
import com.app.ui.theme.LocalDim

/**
 * The suppression allows the snake_case name; the lambda runs with a RowScope receiver and sets
 * letter spacing to 0 sp and line height to 4 sp itself rather than taking them from the text
 * style.
 */
@Suppress("ktlint:standard:property-naming")
private val lambda_1: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.log_in),
            color = Color.White,
            fontSize = LocalDim.current.font_size_20,
            letterSpacing = 0.sp,
            lineHeight = 4.sp,
            textAlign = TextAlign.Center,
        )
    }
