/*
 * Draws a tappable header made of a bold title and a down-arrow icon. The caller passes the
 * modifier, the title and the click handler. The whole padded row reacts to a tap without a
 * ripple.
 */
package com.app.features.view.composables.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.app.core.extension.clickableNoRipple
import com.app.ui.theme.LocalDim

// Header row of the workbook intro list; a tap expands or collapses its section.
@Composable
fun WorkoutInfoItem(modifier: Modifier, title: String, onClick: () -> Unit) {
    // clickableNoRipple comes before padding, so the 16dp vertical padding is part of the tap
    // area.
    Row(
        modifier = modifier
            .clickableNoRipple(onClick)
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all the width the icon leaves over. A long title wraps
        // instead of pushing the arrow off the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = LocalDim.current.font_size_18,
            fontWeight = FontWeight.Bold
        )
        // A null contentDescription marks the arrow as decorative, so accessibility services read
        // only the title.
        Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null, tint = Color.White)
    }
}
