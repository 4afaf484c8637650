/*
 * Shows a fixed two-paragraph description of the workbook in the same body style as the other
 * workbook items: white, 15 size, 21sp line height and 12dp vertical padding.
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

// "About This Workbook" section of the workbook intro list.
@Composable
fun WorkbookHowItWorksItem(modifier: Modifier) {
    // The text is a literal here, not a string resource. The \n\n splits it into two paragraphs,
    // and the 21sp line height spaces the wrapped lines.
    Text(
        text = "The workbook has two parts: the negative emotions you feel most often, and the limiting " +
                "decisions behind them. Each page asks one question; move between the pages with the buttons " +
                "at the bottom.\n\nYour answers are kept on this device and synced to your account when you save " +
                "them, and when you finish you can export the whole workbook as a PDF.",
        modifier = modifier.padding(vertical = 12.dp),
        color = Color.White,
        fontSize = LocalDim.current.font_size_15,
        lineHeight = 21.sp
    )
}
