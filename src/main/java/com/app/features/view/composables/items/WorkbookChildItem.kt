/*
 * Shows caller-given text in the workbook body style: white, 15 size, 21sp line height and 12dp
 * vertical padding.
 */
package com.app.features.view.composables.items

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.ui.theme.LocalDim

// Body text of an expanded section of the workbook intro list.
@Composable
fun WorkbookChildItem(modifier: Modifier, text: String) {
    // The padding is chained after the caller's modifier, so it is added inside whatever the
    // caller already set.
    Text(
        text = text,
        modifier = modifier.padding(vertical = 12.dp),
        color = Color.White,
        fontSize = LocalDim.current.font_size_15,
        lineHeight = 21.sp
    )
}
