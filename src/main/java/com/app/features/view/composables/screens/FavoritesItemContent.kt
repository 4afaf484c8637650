/*
 * Draws one row of a lazy favorites list from its index. The element at that position is cast to a
 * session item and shown with a no-ripple click that runs the play-or-billing action. It also gets
 * a remove callback bound to the same item. The lazy item scope argument is not used.
 */
package com.app.features.view.composables.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.app.core.extension.clickableNoRipple
import com.app.features.model.SessionItem
import com.app.features.view.composables.components.FavoriteItem
import com.app.features.viewModel.PlayerViewModel
import com.app.features.viewModel.SessionsViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

private class FavoritesItemContent(private val items: List<*>, private val context: Context, private val navigator: DestinationsNavigator, private val playerViewModel: PlayerViewModel, private val sessionsViewModel: SessionsViewModel):
    @Composable (LazyItemScope, Int) -> Unit {

        @Composable
        override fun invoke(scope: LazyItemScope, index: Int) {
                // The index must lie within the list and the element must be a SessionItem,
                // otherwise the lookup or the cast throws.
                val item = (items[index] as SessionItem)
                FavoriteItem(
                    modifier = Modifier.clickableNoRipple(onClick = FavoriteClickAction(item, context, navigator, playerViewModel)),
                    sessionItem = item,
                    onRemoveClicked = RemoveFavoriteAction(sessionsViewModel, item)
                )
        }
}
