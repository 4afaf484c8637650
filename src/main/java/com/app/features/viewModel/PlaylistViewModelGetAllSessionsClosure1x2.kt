/*
 * Forwards every list emitted by the given LiveData into allSessionsList through postValue. Adding
 * the same source again with a new observer makes MediatorLiveData throw.
 */
package com.app.features.viewModel

import androidx.lifecycle.LiveData
import com.app.features.model.SessionItem

internal class PlaylistViewModelGetAllSessionsClosure1x2(private val model: PlaylistViewModel) :
    (LiveData<List<SessionItem>>) -> Unit {
    override fun invoke(listOfSessions: LiveData<List<SessionItem>>) {
        model.allSessionsList.addSource(listOfSessions) { list ->
            model.allSessionsList.postValue(list)
        }
    }
}
