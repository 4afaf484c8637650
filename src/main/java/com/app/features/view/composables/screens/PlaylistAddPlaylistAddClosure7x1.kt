/*
 * Confirms adding the chosen session to the chosen playlist, then refreshes the playlists, hides
 * the dialog and navigates back.
 */
package com.app.features.view.composables.screens

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.MutableState
import com.app.core.extension.onBackPressed
import com.app.features.model.PlaylistSessionItem
import com.app.features.model.PlaylistSessionItemList
import com.app.features.model.SessionItem
import com.app.features.viewModel.YourPlaylistsViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

internal class PlaylistAddPlaylistAddClosure7x1(
    private val yourPlaylistsViewModel: YourPlaylistsViewModel,
    private val selectedSession: MutableState<SessionItem>,
    private val selectedPlaylist: MutableState<PlaylistSessionItemList?>,
    private val showAddToPlaylistDialog: MutableState<Boolean>,
    private val navigator: DestinationsNavigator,
    private val dispatcher: OnBackPressedDispatcher?,
) : () -> Unit {
    override fun invoke() {
        // selectedPlaylist must be set here, or each !! throws NullPointerException. The second
        // argument is the playlist's current session count, e.g. 3 for a playlist of three, and
        // the playlist's external id is passed separately.
        yourPlaylistsViewModel.addToPlaylist(
            PlaylistSessionItem(
                selectedSession.value,
                selectedPlaylist.value!!.sessionItems.size,
                selectedPlaylist.value!!.playlistItem.id,
            ),
            selectedPlaylist.value!!.playlistItem.externalId,
        )
        yourPlaylistsViewModel.getPlaylists()
        // The dialog is hidden before navigating back.
        showAddToPlaylistDialog.value = false
        navigator.onBackPressed(dispatcher)
    }
}
