/*
 * Replaces the shown playlists with a loaded response; clearing first avoids duplicates, and a
 * null response leaves the list empty.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.app.features.model.PlaylistSessionItemList

internal class PlaylistAddPlaylistAddClosure3x1x1(
    private val playlists: SnapshotStateList<PlaylistSessionItemList>,
) : (List<PlaylistSessionItemList>?) -> Unit {
    override fun invoke(response: List<PlaylistSessionItemList>?) {
        playlists.clear()
        response?.also { playlists.addAll(it) }
    }
}
