/*
 * Takes freshly loaded sessions and drops those already in the current playlist. For users without
 * a subscription it keeps only free ones, then sorts by audio file name, fills both the shown list
 * and its backing copy, and clears the loading flag.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.app.features.model.SessionItem
import com.app.features.util.AppPreferences
import com.app.features.viewModel.PlaylistViewModel

internal class PlaylistAddMultiplePlaylistAddMultipleClosure4x1x1x1(
    private val playlistViewModel: PlaylistViewModel,
    private val allLoaded: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val sessionsToAdd: SnapshotStateList<SessionItem>,
    private val allSessionsTemp: SnapshotStateList<SessionItem>,
) : (List<SessionItem>?) -> Unit {
    override fun invoke(sessions: List<SessionItem>?) {
        // A null free flag counts as not free.
        fun isFree(session: SessionItem) = session.free ?: false

        // Sessions not yet in the playlist
        var listFiltered = sessions?.subtract(
            playlistViewModel.playlist.value?.map { it.sessionItem }
                ?: listOf()
        )?.toList() ?: listOf()

        if (!AppPreferences.isUserSubscribed()) {
            listFiltered = listFiltered.filter(::isFree)
        }

        val listAddingSorted = listFiltered.sortedWith(
            SessionItemAudioFileNameComparator()
        )
        // An empty result marks everything as loaded.
        allLoaded.value = listAddingSorted.isEmpty()
        isLoading.value = false
        sessionsToAdd.clear()
        sessionsToAdd.addAll(listAddingSorted)
        allSessionsTemp.clear()
        allSessionsTemp.addAll(listAddingSorted)
    }
}
