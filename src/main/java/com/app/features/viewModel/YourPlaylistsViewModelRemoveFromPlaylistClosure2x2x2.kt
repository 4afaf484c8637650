/*
 * Ignores the server response, which may be null, and runs the view model's
 * removeSessionFromPlaylistUseCase for the item captured at construction.
 */
package com.app.features.viewModel

import com.app.features.model.PlaylistSessionItem
import com.app.features.model.ServerResponse

internal class YourPlaylistsViewModelRemoveFromPlaylistClosure2x2x2(
    private val viewModel: YourPlaylistsViewModel,
    private val item: PlaylistSessionItem
) : (ServerResponse?) -> Unit {
    override fun invoke(it: ServerResponse?) {
        viewModel.removeSessionFromPlaylistUseCase(item)
    }
}
