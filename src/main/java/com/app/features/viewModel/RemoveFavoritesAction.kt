/*
 * Callback run with the no-value result of a use case: it launches a coroutine in the view model's
 * scope that clears the fetching flag and removes this one session from the favorites.
 */
package com.app.features.viewModel

import androidx.lifecycle.viewModelScope
import com.app.core.interactor.UseCase
import com.app.features.model.SessionItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class RemoveFavoritesAction(
    private val model: SessionsViewModel,
    private val sessionItem: SessionItem
) : Function1<UseCase.None, Job> {
    final override fun invoke(it: UseCase.None): Job = model.viewModelScope.launch {
        model.isFetching = false
        model.favoriteSessions.remove(sessionItem)
    }
}
