/*
 * Toggles one session in the multi-add selection by removing it if selected or else appending it
 * with the next running number. It then copies the selection into the view model's adding list and
 * updates the row's checked state.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState
import com.app.features.model.PlaylistSessionItem
import com.app.features.model.SessionItem
import com.app.features.viewModel.PlaylistViewModel

internal class TogglePlaylistSessionSelection(
    private val selectedSessions: MutableState<MutableList<PlaylistSessionItem>>,
    private val item: SessionItem,
    private val lastNumbers: MutableState<Int>,
    private val playlistViewModel: PlaylistViewModel,
) : (MutableState<Boolean>) -> Unit {
    override fun invoke(isSelectedState: MutableState<Boolean>) {
        // Selection is matched by id, and only the first entry with that id is removed.
        val alreadySelected = selectedSessions.value.firstOrNull {
            it.sessionItem.id == item.id
        } != null
        if (alreadySelected) {
            selectedSessions.value.remove(selectedSessions.value.firstOrNull {
                it.sessionItem.id == item.id
            })
            playlistViewModel.playlistAddingList.clear()
            playlistViewModel.playlistAddingList.addAll(selectedSessions.value)
        } else {
            // The prefix increment bumps the shared counter before use, e.g. 4 becomes 5 and 5 is
            // stored; with no playlist info the id falls back to 0.
            val playlistSession = PlaylistSessionItem(
                item,
                ++lastNumbers.value,
                playlistViewModel.playlistInfo.value?.id ?: 0,
            )
            selectedSessions.value.add(playlistSession)
            playlistViewModel.playlistAddingList.clear()
            playlistViewModel.playlistAddingList.addAll(selectedSessions.value)
        }
        isSelectedState.value =
            selectedSessions.value.map { it.sessionItem }.contains(item)
    }
}
