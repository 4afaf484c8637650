package com.app.features.viewModel

import androidx.lifecycle.viewModelScope
import com.app.features.model.FavoritesItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects the favorites flow and replaces the favorite sessions with the
 * sessions of the non-null favorite items.
 */
internal class FavoritesFlowHandler(
    private val model: SessionsViewModel,
) : (Flow<List<FavoritesItem>>) -> Job {
    override fun invoke(response: Flow<List<FavoritesItem>>): Job =
        model.viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled, and every emission clears
            // isFetching.
            response.collect { favoritesItems ->
                model.isFetching = false
                // Clearing before addAll makes each emission a full replacement, so removed
                // favorites do not linger.
                model.favoriteSessions.clear()
                model.favoriteSessions.addAll(favoritesItems.filterNotNull().map { it.session })
            }
        }
}
