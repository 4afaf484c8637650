package com.app.features.viewModel

import androidx.lifecycle.viewModelScope
import com.app.features.model.ServerResponse
import com.app.features.model.SessionItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Success branch for adding a session to favorites: stops the fetching state
 * and appends the session to the favorite sessions.
 */
internal class AddToFavoritesSuccessHandler(
    private val model: SessionsViewModel,
    private val session: SessionItem,
) : (ServerResponse) -> Job {
    /**
     * The response is not read. The session passed at construction is the one appended, so build
     * one handler per add.
     */
    override fun invoke(response: ServerResponse): Job =
        model.viewModelScope.launch {
            model.isFetching = false
            model.favoriteSessions.add(session)
        }
}
