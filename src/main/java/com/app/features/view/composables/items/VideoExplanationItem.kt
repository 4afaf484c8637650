/*
 * Renders one row of the video list from a YoutubeItem: a fixed play icon, a 16dp gap and the
 * item's name, with a translucent divider underneath. The caller supplies the outer modifier and
 * the click handler, which is attached without a ripple.
 */
package com.app.features.view.composables.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.R
import com.app.core.extension.clickableNoRipple
import com.app.features.model.YoutubeItem
import com.app.ui.theme.white30
import com.app.ui.theme.LocalDim

// A row of the video explanations list: play icon and video name; a tap plays the video.
@Composable
fun VideoExplanationItem(modifier: Modifier, item: YoutubeItem, onClick: () -> Unit) {
    // The click is added after the caller's modifier to the whole Column, so the icon, the name
    // and the divider all trigger onClick.
    Column(modifier = modifier.clickableNoRipple(onClick)) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is the same drawable for every row; only the text varies with the item.
            Image(
                painter = painterResource(R.drawable.ic_play),
                contentDescription = stringResource(R.string.play_icon),
                modifier = Modifier.size(32.dp)
            )
            Spacer(modifier = Modifier.width(16.dp))
            // videoName can be null; orEmpty turns that into an empty label instead of failing, so
            // the row still shows its icon.
            Text(
                text = item.videoName.orEmpty(),
                color = Color.White,
                fontSize = LocalDim.current.font_size_16
            )
        }
        HorizontalDivider(color = white30)
    }
}
