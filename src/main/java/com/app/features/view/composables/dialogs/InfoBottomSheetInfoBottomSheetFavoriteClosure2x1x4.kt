/*
 * Handles the favorite button for one session item: it adds the item to favorites or removes it,
 * but sends a logged-out user to the login dialog instead.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.runtime.MutableState

import com.app.features.model.SessionItem
import com.app.features.util.AppPreferences
import com.app.features.viewModel.AppStateViewModel
import com.app.features.viewModel.SessionsViewModel

internal class InfoBottomSheetInfoBottomSheetFavoriteClosure2x1x4(
    private val appStateViewModel: AppStateViewModel,
    private val sessionsViewModel: SessionsViewModel,
    private val sessionItem: SessionItem,
    private val isFavorite: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Login is checked first, so a logged-out user never reaches the view model and the
        // favorites stay unchanged.
        if (!AppPreferences.isUserLogged()) {
            appStateViewModel.showLoginDialog.value = true
            return
        }
        // Branches on the current isFavorite value without changing it, so the shown state changes
        // only if other code updates isFavorite.
        if (isFavorite.value)
            sessionsViewModel.removeFavorites(sessionItem)
        else
            sessionsViewModel.addToFavorites(sessionItem)
    }
}
