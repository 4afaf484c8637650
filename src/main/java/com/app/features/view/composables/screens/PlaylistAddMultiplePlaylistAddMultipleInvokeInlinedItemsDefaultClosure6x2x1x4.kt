/*
 * Draws one row of the multi-add list. The item at the given index is shown full width, with a
 * toggle callback bound to that item and a selected flag taken from the current selection.
 */
package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.app.features.model.PlaylistSessionItem
import com.app.features.model.SessionItem
import com.app.features.view.composables.items.PlaylistAddItem
import com.app.features.viewModel.PlaylistViewModel

class PlaylistAddMultiplePlaylistAddMultipleInvokeInlinedItemsDefaultClosure6x2x1x4(
    private val items: List<Any?>,
    private val selectedSessions: MutableState<MutableList<PlaylistSessionItem>>,
    private val lastNumbers: MutableState<Int>,
    private val playlistViewModel: PlaylistViewModel,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // Throws ClassCastException if the list holds anything but sessions.
        val item = items[p2] as SessionItem

        // The selected flag is recomputed on each composition by equality of session items, while
        // the toggle matches by id.
        PlaylistAddItem(
            Modifier.fillMaxWidth(),
            item,
            TogglePlaylistSessionSelection(
                selectedSessions,
                item,
                lastNumbers,
                playlistViewModel,
            ),
            selectedSessions.value.map { it.sessionItem }.contains(item),
        )
    }
}
