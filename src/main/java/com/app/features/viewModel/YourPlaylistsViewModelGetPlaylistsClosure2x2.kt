/*
 * Publishes a received playlist list to the view model's _playlists through postValue, which may
 * be called from a background thread.
 */
package com.app.features.viewModel

import com.app.features.model.PlaylistSessionItemList

internal class YourPlaylistsViewModelGetPlaylistsClosure2x2(
    private val viewModel: YourPlaylistsViewModel
) : (List<PlaylistSessionItemList>) -> Unit {
    override fun invoke(playlists: List<PlaylistSessionItemList>) {
        viewModel._playlists.postValue(playlists)
    }
}
