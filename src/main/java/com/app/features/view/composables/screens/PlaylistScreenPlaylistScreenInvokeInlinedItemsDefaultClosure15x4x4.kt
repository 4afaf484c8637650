/*
 * Renders one playlist row as a draggable item and wires up its click and delete actions. For an
 * index, it casts the entry to a session item and wraps it in a reorderable slot keyed by id.
 * Inside that slot, a PlaylistItem's shadow animates while it is dragged. The shared isReordering
 * flag gates dragging, clicking and deleting.
 */
package com.app.features.view.composables.screens

import android.content.Context
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.app.R
import com.app.core.extension.makeToast
import com.app.features.model.PlaylistSessionItem
import com.app.features.util.AppPreferences
import com.app.features.view.composables.destinations.BillingPageDestination
import com.app.features.view.composables.items.PlaylistItem
import com.app.features.viewModel.AppStateViewModel
import com.app.features.viewModel.PlayerViewModel
import com.app.features.viewModel.PlaylistViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

class PlaylistScreenPlaylistScreenInvokeInlinedItemsDefaultClosure15x4x4(
    private val items: List<Any?>,
    private val reorderableListState: ReorderableLazyListState,
    private val isReordering: MutableState<Boolean>,
    private val navigator: DestinationsNavigator,
    private val playlistCollectionState: SnapshotStateList<PlaylistSessionItem>,
    private val repeatCounter: MutableIntState,
    private val playerViewModel: PlayerViewModel,
    private val appStateViewModel: AppStateViewModel,
    private val context: Context,
    private val playlistViewModel: PlaylistViewModel,
    private val isOfflineState: MutableState<Boolean>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // The cast assumes items holds only PlaylistSessionItem entries; any other entry throws
        // ClassCastException.
        val item: PlaylistSessionItem = items[index] as PlaylistSessionItem
        // Keying by item.id ties drag state to the item rather than its position, so ids must be
        // unique within the list.
        lazyItemScope.ReorderableItem(
            reorderableListState,
            item.id,
        ) { isDragging ->
            val elevation by animateDpAsState(if (isDragging) 4.dp else 0.dp)
            // Elevation animates between 0 and 4 dp as dragging starts and stops, and the drag
            // handle responds only while isReordering is true.
            PlaylistItem(
                playlistSessionItem = item,
                modifier = Modifier
                    .shadow(elevation = elevation)
                    .draggableHandle(
                        enabled = isReordering.value,
                        onDragStarted = { },
                        onDragStopped = { },
                    ),
                onClick = {
                    if (!isReordering.value) {
                        // Sessions not marked free require a subscription
                        if (!AppPreferences.isUserSubscribed() && item.sessionItem.free == false) {
                            // Only free == false blocks unsubscribed users, so a session whose
                            // free value is null still plays.
                            navigator.navigate(BillingPageDestination, true)
                        } else {
                            // The start position comes from indexOf in playlistCollectionState
                            // rather than from index, and indexOf yields -1 when the item is
                            // absent there.
                            playPlaylist(playlistCollectionState.indexOf(item), playlistCollectionState, navigator, repeatCounter.intValue, playerViewModel)
                        }
                    }
                },
                onDelete = {
                    isOfflineState.value = !appStateViewModel.networkHandler.isConnected
                    if (isOfflineState.value) {
                        // Connectivity is rechecked and stored on every delete tap; when offline,
                        // a toast is shown and nothing is deleted.
                        val msg = context.getString(R.string.no_internet_connection)
                        context.makeToast(msg)
                    } else {
                        // The offline check runs first, so the toast appears even while
                        // reordering, but deletion never does.
                        if (!isReordering.value) {
                            playlistViewModel.deleteSessionFromPlaylist(item)
                        }
                    }
                },
                isReordering = isReordering,
            )
        }
    }
}
