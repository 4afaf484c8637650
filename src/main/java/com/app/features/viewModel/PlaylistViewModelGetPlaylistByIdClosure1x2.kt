/*
 * Copies the first list emitted by the given LiveData into model.playlist and then detaches. Later
 * emissions from that source, such as database updates, no longer overwrite it.
 */
package com.app.features.viewModel

import androidx.lifecycle.LiveData
import com.app.features.model.PlaylistSessionItem

internal class PlaylistViewModelGetPlaylistByIdClosure1x2(private val model: PlaylistViewModel) :
    (LiveData<List<PlaylistSessionItem>>) -> Unit {
    override fun invoke(res: LiveData<List<PlaylistSessionItem>>) {
        model.playlist.addSource(res) { list ->
            // Take the first emitted value only, then stop observing
            model.playlist.postValue(list)
            model.playlist.removeSource(res)
        }
    }
}
