/*
 * Removes a favorite through the sessions view model when the remove control fires. The item
 * removed is the one given at construction, not the callback argument.
 */
package com.app.features.view.composables.screens

import com.app.features.model.SessionItem
import com.app.features.viewModel.SessionsViewModel

internal class RemoveFavoriteAction(private val sessionsViewModel: SessionsViewModel, private val favoriteItem: SessionItem):
    (SessionItem) -> Unit {
    override fun invoke(it: SessionItem) {
        sessionsViewModel.removeFavorites(favoriteItem)
    }
}
