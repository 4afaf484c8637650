/*
 * Draws one tappable playlist row: a playlist icon, the playlist name, a session-count label and a
 * trailing play icon. A tap anywhere on the row calls onClickListener, and a tap on the play icon
 * calls onPlayListener. The showArrow flag changes only the play icon's opacity. The layout is the
 * same whether or not the icon shows.
 */
package com.app.features.view.composables.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.R
import com.app.core.extension.clickableNoRipple
import com.app.core.extension.buttonWord
import com.app.features.model.PlaylistSessionItemList
import com.app.ui.theme.white01

import com.app.ui.theme.LocalDim

/**
 * The caller must pass a modifier because it has no default. It is applied first, before this
 * row's own sizing and styling. With the default showArrow of false, the play icon is drawn fully
 * transparent.
 */
@Composable
fun PlaylistPickerItem(
    modifier: Modifier,
    item: PlaylistSessionItemList,
    showArrow: Boolean = false,
    onPlayListener: () -> Unit,
    onClickListener: () -> Unit,
) {
    // Clip comes before background so the white01 fill gets the 4dp rounded corners. The click
    // handler comes before padding, so the 16dp side insets also respond to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(73.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(white01)
            .clickableNoRipple { onClickListener() }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.icon_playlist),
            contentDescription = stringResource(R.string.playlist_add_icon),
            modifier = Modifier.size(LocalDim.current.dimens_50)
        )
        Spacer(modifier = Modifier.width(13.dp))
        // The weight(1f) gives this column all width left after the icon, both spacers and the
        // play icon. A long name then ellipsizes instead of pushing the play icon off the row.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.playlistItem.name,
                modifier = Modifier,
                color = Color.White,
                fontSize = LocalDim.current.font_size_16,
                letterSpacing = (-0.01).sp,
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // The singular string is used only when there is exactly one session. For example, 1
            // gives "1 " plus the session string, while 0 or 3 use the SESSIONS string.
            val counter = item.sessionItems.count()
            val word =
                if (item.sessionItems.count() == 1) stringResource(R.string.session) else stringResource(
                    R.string.SESSIONS
                )
            val text =
                "$counter ${word}"
            Text(
                text = text,
                modifier = Modifier,
                color = Color.White,
                fontSize = LocalDim.current.font_size_12,
                letterSpacing = 0.sp
            )
        }
        Spacer(modifier = Modifier.width(13.dp))
        // Alpha leaves the icon's 20-size slot in place, so hiding it does not shift the text
        // column.
        Image(
            painter = painterResource(R.drawable.ic_play_1),
            contentDescription = stringResource(R.string.icon_play),
            modifier = Modifier
                .size(LocalDim.current.dimens_20)
                .clickableNoRipple { onPlayListener() }
                .alpha(if (showArrow) 1f else 0f)
                .buttonWord("Play")
        )
    }
}
