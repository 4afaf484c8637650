/*
 * Handles a tap on a favorite session. A user without a subscription who taps an item whose free
 * flag equals false gets a locked-session toast and is sent to the billing page. Every other tap
 * plays the item as a one-entry playlist.
 */
package com.app.features.view.composables.screens

import android.content.Context
import com.app.R
import com.app.core.extension.makeToast
import com.app.features.model.SessionItem
import com.app.features.util.AppPreferences
import com.app.features.view.composables.destinations.BillingPageDestination
import com.app.features.view.composables.destinations.PlayerDestination
import com.app.features.viewModel.PlayerViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

internal class FavoriteClickAction(private val favoriteItem: SessionItem, private val context: Context, private val navigator: DestinationsNavigator, private val playerViewModel: PlayerViewModel): () -> Unit {
    override fun invoke() {

        if (!AppPreferences.isUserSubscribed && favoriteItem.free == false) {
            context.makeToast(context.getString(R.string.session_is_locked))
            navigator.navigate(BillingPageDestination)
        } else {
            // The playlist is stored in the view model before the player destination is pushed.
            playerViewModel.setPlaylistToPlay(listOf(favoriteItem))
            // With onlyIfResumed, the navigation is skipped unless the current entry is resumed,
            // so a quick second tap does not stack another player.
            navigator.navigate(PlayerDestination(), onlyIfResumed = true)
        }
    }
}
