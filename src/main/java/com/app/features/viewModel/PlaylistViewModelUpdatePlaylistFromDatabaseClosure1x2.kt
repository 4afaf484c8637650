/*
 * Replaces model.playlist with the session items of the database entry whose playlist id matches
 * playlistInfo's id. If several entries match, the first one wins. If none matches, the playlist
 * is left unchanged.
 */
package com.app.features.viewModel

import com.app.features.model.PlaylistSessionItemList

internal class PlaylistViewModelUpdatePlaylistFromDatabaseClosure1x2(
    private val model: PlaylistViewModel
) : (List<PlaylistSessionItemList>) -> Unit {
    override fun invoke(db: List<PlaylistSessionItemList>) {
        val match = db.filter { it.playlistItem.id == model.playlistInfo.value?.id }.firstOrNull() ?: return
        // Assigning value uses LiveData's setValue, which must run on the main thread.
        model.playlist.value = match.sessionItems
    }
}
