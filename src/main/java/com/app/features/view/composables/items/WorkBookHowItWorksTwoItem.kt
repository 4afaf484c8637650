/*
 * Draws a numbered list of five advice lines. Each pair holds two string resources, a number label
 * and its line. The pairs are shown in list order, one Row each, in a Column with the same 12dp
 * padding, white 15-size text and 21sp line height used by the other workbook body items.
 */
package com.app.features.view.composables.items

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.R
import com.app.ui.theme.LocalDim

// "Before You Begin" section of the workbook intro list: the numbered listening advice.
@Composable
fun WorkBookHowItWorksTwoItem(modifier: Modifier) {
    // The list order is the display order; adding a line means adding another number-and-line pair
    // here.
    val lines = listOf(
        R.string._1 to R.string.terms_line_1,
        R.string._2 to R.string.terms_line_2,
        R.string._3 to R.string.terms_line_3,
        R.string._4 to R.string.terms_line_4,
        R.string._5 to R.string.terms_line_5
    )
    Column(modifier = modifier.padding(vertical = 12.dp)) {
        // Each pair is destructured into its number resource and its line resource, and both are
        // resolved with stringResource at draw time.
        lines.forEach { (number, line) ->
            Row(modifier = Modifier.padding(vertical = 4.dp)) {
                // The fixed 24dp width keeps every line's text starting at the same x, whatever
                // the width of the digit.
                Text(
                    text = stringResource(number),
                    modifier = Modifier.width(24.dp),
                    color = Color.White,
                    fontSize = LocalDim.current.font_size_15
                )
                // The line text takes the rest of the Row and wraps under itself, not under the
                // number.
                Text(
                    text = stringResource(line),
                    color = Color.White,
                    fontSize = LocalDim.current.font_size_15,
                    lineHeight = 21.sp
                )
            }
        }
    }
}
