/*
 * Renders one session of a playlist as a row: thumbnail, name, duration and a remove icon, on
 * primary85 with a line along the bottom. A tap on the row calls onClick. The remove icon calls
 * onDelete only while isReordering is false. isReordering is the caller's state, so changing it
 * recomposes the icon's opacity.
 */
package com.app.features.view.composables.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.size.Size

import com.app.R
import com.app.core.extension.clickableNoRipple
import com.app.core.extension.buttonWord
import com.app.features.model.PlaylistSessionItem
import com.app.features.util.asyncImageBuilder
import com.app.features.view.composables.screens.formatDurationToTime
import com.app.ui.theme.primary85
import com.app.ui.theme.white30

import com.app.ui.theme.LocalDim

// One session of a playlist; while the list is being reordered the row is dragged and can't be played or removed.
@Composable
fun PlaylistItem(
    playlistSessionItem: PlaylistSessionItem,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    isReordering: MutableState<Boolean>,
) {
    // Display uses only the inner session; the playlist wrapper is not read further.
    val sessionItem = playlistSessionItem.sessionItem
    // The caller's modifier comes first, so drag or placement modifiers passed in wrap the whole
    // row, including its background and bottom line.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(primary85)
            .drawBehind {
                // The line runs the full width at the row's bottom edge, so adjacent rows look
                // separated.
                drawLine(
                    color = white30, start = Offset(0f, size.height),
                    end = Offset(size.width, size.height),
                    strokeWidth = 1.5.dp.toPx()
                )
            }
            .clickableNoRipple { onClick() }
            .padding(horizontal = LocalDim.current.dimens_16),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The thumbnail is requested at 100 by 100 for a 35 dp slot.
        AsyncImage(
            modifier = Modifier.size(35.dp),
            model = asyncImageBuilder(sessionItem.sessionImageUrl, Size(100, 100)),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(6.dp))
        // weight(1f) gives the name the leftover width. It is capped at two lines with an
        // ellipsis, and a null name shows as empty.
        Text(
            text = sessionItem.audioFileName ?: "",
            modifier = Modifier.fillMaxWidth().weight(1f),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = TextStyle.Default.copy(
                color = Color.White,
                fontSize = LocalDim.current.font_size_12,
                lineHeight = 16.sp,
                letterSpacing = 0.01.sp,
            )
        )
        Spacer(modifier = Modifier.width(6.dp))
        // A null duration is formatted as 0.
        Text(
            text = formatDurationToTime(sessionItem.duration?.toInt() ?: 0),
            style = TextStyle.Default.copy(
                color = Color.White,
                fontSize = LocalDim.current.font_size_12,
                lineHeight = 16.sp,
                letterSpacing = 0.01.sp,
            )
        )
        Spacer(modifier = Modifier.width(12.dp))
        // While reordering, the icon fades to 0.2 and its tap is ignored. The check is made at tap
        // time, so the icon deletes again as soon as reordering ends.
        Image(
            modifier = Modifier
                .size(18.dp)
                .buttonWord("Remove")
                .alpha(if (isReordering.value) 0.2f else 0.6f)
                .clickableNoRipple { if (!isReordering.value) onDelete() },
            painter = painterResource(id = R.drawable.ic_remove),
            contentDescription = null
        )
    }
}
