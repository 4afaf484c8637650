package com.app.features.viewModel

import androidx.lifecycle.LiveData
import com.app.features.model.SessionItem
import com.app.features.util.SessionDataCache

/**
 * Adds the loaded sessions as a source of `sessionsList`. On each emission the
 * session cache is refilled, favorites are reloaded, the sessions are posted
 * sorted by audio file name (ignoring one leading space) and `onSuccess` runs.
 */
internal class GetAllSessionsSourceHandler(
    private val model: SessionsViewModel,
    private val onSuccess: () -> Unit,
) : (LiveData<List<SessionItem>>) -> Unit {
    override fun invoke(result: LiveData<List<SessionItem>>) {
        model.sessionsList.addSource(result) { sessionList ->
            SessionDataCache.sessions.clear()
            SessionDataCache.sessions.addAll(sessionList)
            model.getFavorites()
            // sortedBy returns a new list, so the cache keeps the unsorted order.
            model.sessionsList.postValue(
                sessionList.sortedBy {
                    val name = it.audioFileName
                    // Only one leading space is dropped, so "  b" sorts as " b", before "a". Null
                    // names sort first.
                    if (name != null && name.startsWith(' ')) name.removePrefix(" ") else name
                },
            )
            onSuccess()
        }
    }
}
