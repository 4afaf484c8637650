/*
 * Shows a fixed two-paragraph welcome text in the shared workbook body style, with the caller's
 * modifier plus 12dp vertical padding.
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

// "Introduction" section of the workbook intro list.
@Composable
fun WorkbookInfoHelloItem(modifier: Modifier) {
    // The text is a literal, not a resource. The blank line from \n\n separates the greeting from
    // the instructions.
    Text(
        text = "Welcome to your workbook. It goes with the sessions of this app and helps you find out what " +
                "holds you back, so that you can let it go.\n\nAnswer each question as truthfully and spontaneously " +
                "as you can. You can return to this workbook at any time.",
        modifier = modifier.padding(vertical = 12.dp),
        color = Color.White,
        fontSize = LocalDim.current.font_size_15,
        lineHeight = 21.sp
    )
}
