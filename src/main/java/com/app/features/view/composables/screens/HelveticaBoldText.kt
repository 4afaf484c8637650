/*
 * Shows text in bold helveticanueFontFamily at the given size, color and line height.
 */
package com.app.features.view.composables.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.app.ui.theme.helveticanueFontFamily

@Composable
fun HelveticaBoldText(
    text: String,
    fontSize: TextUnit,
    color: Color,
    lineHeight: Dp,
) {
    // lineHeight arrives as Dp but is reused as the same number in sp, so 24.dp becomes 24.sp and
    // scales with the user's font size setting.
    Text(
        text = text,
        color = color,
        fontSize = fontSize,
        fontFamily = helveticanueFontFamily,
        fontWeight = FontWeight.Bold,
        lineHeight = lineHeight.value.sp
    )
}
