/*
 * Lazily lists playlists spaced 8 dp apart. Tapping a row passes the whole playlist to
 * onSessionSelected, and tapping its arrow passes that playlist's sessions to onPlaySelected.
 */
package com.app.features.view.composables.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.app.features.model.PlaylistSessionItem
import com.app.features.model.PlaylistSessionItemList
import com.app.features.view.composables.items.PlaylistPickerItem

// The user's playlists, one picker row each; the play arrow shows only where a playlist can be played from here.
@Composable
fun PlaylistListColumn(
    modifier: Modifier,
    playlists: List<PlaylistSessionItemList>,
    onSessionSelected: (PlaylistSessionItemList) -> Unit,
    onPlaySelected: ((List<PlaylistSessionItem>) -> Unit)? = null,
) {
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Without onPlaySelected the arrow is hidden, and the play listener does nothing through
        // the safe call.
        items(playlists) { playlist ->
            PlaylistPickerItem(
                modifier = Modifier,
                item = playlist,
                showArrow = onPlaySelected != null,
                onPlayListener = { onPlaySelected?.invoke(playlist.sessionItems) },
                onClickListener = { onSessionSelected(playlist) }
            )
        }
    }
}
