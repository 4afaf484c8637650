/*
 * Shows one playlist and lets the user play it with a repeat count, reorder its entries by
 * dragging, add entries, and rename or delete it. Entries flow from PlaylistViewModel's LiveData
 * through an observer into a local snapshot list, which the screen renders. Drags change only that
 * local list; savePlaylist writes the order back to the database and server when reorder mode is
 * switched off or the screen pauses or is destroyed. All four view models are scoped to the
 * hosting activity, so their state is shared with other screens using that owner. playPlaylist
 * hands the entries to PlayerViewModel before opening the player, and the bottom-sheet helpers run
 * sheet transitions in a coroutine.
 */
package com.app.features.view.composables.screens

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.R
import com.app.core.extension.clickableNoRipple
import com.app.core.extension.buttonWord
import com.app.core.extension.combinedClickableNoRipple
import com.app.core.extension.findActivity
import com.app.core.extension.makeToast
import com.app.core.extension.onBackPressed
import com.app.core.extension.vibrate
import com.app.features.model.PlaylistItem
import com.app.features.model.PlaylistSessionItem
import com.app.features.model.PlaylistSessionItemList
import com.app.features.util.AnalyticsManager
import com.app.features.util.TopBarManager
import com.app.features.view.composables.components.BackgroundImage
import com.app.features.view.composables.components.OnLifecycleEvent
import com.app.features.view.composables.destinations.PlayerDestination
import com.app.features.view.composables.destinations.PlaylistAddMultipleDestination
import com.app.features.view.composables.dialogs.DeletePlaylistDialog
import com.app.features.view.composables.dialogs.RenamePlaylistDialog
import com.app.features.view.composables.navigation.MainNavGraph
import com.app.features.viewModel.AppStateViewModel
import com.app.features.viewModel.PlayerViewModel
import com.app.features.viewModel.PlaylistViewModel
import com.app.features.viewModel.YourPlaylistsViewModel
import com.app.ui.theme.primary85
import com.dokar.sheets.BottomSheetState
import com.dokar.sheets.rememberBottomSheetState
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import sh.calvin.reorderable.rememberReorderableLazyColumnState
import com.app.ui.theme.LocalDim
import com.app.features.view.composables.dialogs.PlaylistBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The playlist navigation argument is read only for its playlistItem, which seeds playlistInfo and
 * is the target passed to the server order update.
 */
@Destination
@MainNavGraph
@Composable
fun PlaylistScreen(
    playlist: PlaylistSessionItemList,
    navigator: DestinationsNavigator
) {
    // This scope is tied to the composition, so bottom-sheet transitions launched from click
    // callbacks are cancelled if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val localView = LocalView.current
    val context = LocalContext.current
    // Passing the activity as the store owner gives every screen that does the same the same
    // instance. If findActivity returns something that is not a ViewModelStoreOwner, the cast
    // throws.
    val appStateViewModel: AppStateViewModel = viewModel(context.findActivity() as ViewModelStoreOwner)
    val yourPlaylistsViewModel: YourPlaylistsViewModel = viewModel(context.findActivity() as ViewModelStoreOwner)
    val playlistViewModel: PlaylistViewModel = viewModel(context.findActivity() as ViewModelStoreOwner)
    val playerViewModel: PlayerViewModel = viewModel(context.findActivity() as ViewModelStoreOwner)

    // This local copy of the entries is what the list renders and what drags reorder. It is
    // rebuilt from the view model on every playlist emission, so unsaved drag changes are lost
    // when a new value arrives.
    val playlistCollectionState = remember { mutableStateListOf<PlaylistSessionItem>() }
    val lazyListState = rememberLazyListState()
    // The drag callback moves one element in place. For example, with [A, B, C] and a drag from 0
    // to 2, removeAt(0) returns A and leaves [B, C], and add(2, A) gives [B, C, A].
    val reorderableListState = rememberReorderableLazyColumnState(lazyListState) { from, to ->
        playlistCollectionState.add(to.index, playlistCollectionState.removeAt(from.index))
    }
    // While true, play, repeat changes and add are ignored and their icons are drawn at 0.6 alpha.
    // Rows are given this state as well.
    val isReordering = remember { mutableStateOf(false) }
    // Mirrors the view model's repeatCounter through the observer below. It starts at 1 until the
    // first value arrives.
    val repeatCounter = remember { mutableIntStateOf(1) }

    val lifecycleOwner = LocalLifecycleOwner.current
    val onBackPressDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showRenamePlaylistDialog = remember { mutableStateOf(false) }
    val bottomSheetState = rememberBottomSheetState()
    // Refreshed at first launch and again inside each network-dependent click handler. The Add and
    // Reorder icon dimming therefore reflects the most recent check, not a live connection state.
    val isOffline = remember { mutableStateOf(false) }

    // System back only pops the navigator and leaves the shared playlist LiveData untouched,
    // unlike the top-bar back action.
    BackHandler(enabled = true) {
        navigator.popBackStack()
    }

    // Runs once per entry into composition. It copies the argument's playlist into the shared
    // playlistInfo and then loads entries by that id, falling back to 0 when playlistInfo is null.
    LaunchedEffect(key1 = Unit) {
        playlistViewModel.playlistInfo.value = playlist.playlistItem
        playlistViewModel.getPlaylistById(playlistViewModel.playlistInfo.value?.id ?: 0)
    }

    // Keyed on the lifecycle owner, so a new owner disposes the old observers before new ones are
    // registered. This keeps callbacks from stacking on the activity-scoped LiveData.
    DisposableEffect(lifecycleOwner) {
        // Each emission replaces the whole local list. A null emission empties it, and distinct
        // drops entries equal to an earlier one before sorting.
        val playlistObserver = Observer<List<PlaylistSessionItem>?> {
            playlistCollectionState.clear()
            val list = it?.distinct()?.sortedWith(PlaylistScreenPlaylistScreenInvokeInlinedSortedByClosure3x1x1()) ?: emptyList()
            playlistCollectionState.addAll(list)
        }
        val repeatObserver = Observer<Int> {
            repeatCounter.intValue = it
        }
        playlistViewModel.playlist.observe(lifecycleOwner, playlistObserver)
        playlistViewModel.repeatCounter.observe(lifecycleOwner, repeatObserver)
        // Explicit removal matters because the LiveData lives in an activity-scoped view model
        // that outlives this composition.
        onDispose {
            playlistViewModel.playlist.removeObserver(playlistObserver)
            playlistViewModel.repeatCounter.removeObserver(repeatObserver)
        }
    }

    // The left icon clears the shared playlist by posting null before going back. The next visit
    // therefore starts from null, which the body renders as the loading spinner until
    // getPlaylistById delivers.
    TopBarManager.SetupTopBar(
        title = context.getString(R.string.app_name),
        leftIcon = R.drawable.ic_back,
        leftOnClick = {
            playlistViewModel.playlist.postValue(null)
            navigator.onBackPressed(onBackPressDispatcher)
        }
    )

    // Saves on ON_PAUSE as well as ON_DESTROY, so the current order, dragged or not, is written
    // whenever the screen goes to the background.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_DESTROY,
            Lifecycle.Event.ON_PAUSE -> {
                savePlaylist(playlistCollectionState, playlistViewModel, playlist.playlistItem)
            }

            else -> {}
        }
    }

    // Sets the initial offline flag used to dim the Add and Reorder icons before any click has
    // refreshed it.
    LaunchedEffect(key1 = Unit) {
        isOffline.value = !appStateViewModel.networkHandler.isConnected
        AnalyticsManager.trackOpenPage("Playlist Page")
    }

    if (showDeleteDialog.value) {
        // On delete, the dialog is hidden and the screen navigates back, so the deleted playlist
        // is not left on display.
        DeletePlaylistDialog(
            setShowDialog = { showDeleteDialog.value = false },
            onDelete = {
                playlistViewModel.deletePlaylist()
                showDeleteDialog.value = false
                navigator.onBackPressed(onBackPressDispatcher)
            })
    }

    if (showRenamePlaylistDialog.value) {
        RenamePlaylistDialog(
            setShowDialog = { showRenamePlaylistDialog.value = false },
            onConfirm = {
                if (!yourPlaylistsViewModel.playlists.any { playlist -> playlist.playlistItem.name == it }) {
                    playlistViewModel.renamePlaylist(it)
                }
            },
            titleText = context.getString(R.string.rename_playlist),
            currentName = playlistViewModel.playlistInfo.value?.name ?: ""
        )
    }

    // The sheet is composed only while visible. Each action collapses it through a coroutine
    // rather than hiding it directly.
    if (bottomSheetState.visible) {
        PlaylistBottomSheet(
            onDelete = {
                showDeleteDialog.value = true
                closeBottomSheet(coroutineScope, bottomSheetState)
            },
            onRename = {
                showRenamePlaylistDialog.value = true
                closeBottomSheet(coroutineScope, bottomSheetState)
            },
            onDismiss = {
                closeBottomSheet(coroutineScope, bottomSheetState)
            },
            bottomSheetState = bottomSheetState
        )
    }

    BackgroundImage()

    Column(
        modifier = Modifier.fillMaxSize(),
        Arrangement.Top,
        Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalDim.current.dimens_59)
                .background(color = primary85),
            Arrangement.SpaceAround,
            Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(ratio = 1f, matchHeightConstraintsFirst = true)
                    .clickableNoRipple {
                        // The whole play action is skipped in reorder mode. An empty list shows a
                        // toast and stops before analytics or navigation.
                        if (!isReordering.value) {
                            if (playlistCollectionState.isEmpty()) {
                                context.makeToast(context.getString(R.string.PLAYLIST_EMPTY))
                                return@clickableNoRipple
                            }
                            AnalyticsManager.trackEvent(
                                "Playlist_Played",
                                "${playlistCollectionState.size}"
                            )
                            // Starts from the first entry and passes the repeat count read before
                            // the next line resets the view model's counter to 1. The observer
                            // then brings the displayed value back to 1.
                            playPlaylist(0, playlistCollectionState, navigator, repeatCounter.intValue, playerViewModel)
                            playlistViewModel.repeatCounter.value = 1
                        }
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_play),
                    contentDescription = stringResource(id = R.string.icon_play),
                    modifier = Modifier
                        .height(20.dp)
                        .buttonWord("Play")
                        .alpha(if (isReordering.value) 0.6f else 1f)
                        .align(Alignment.Center),
                    contentScale = ContentScale.Fit
                )
            }
            // Tapping increments the repeat count unless in reorder mode. A long press vibrates
            // and resets the count to 1 even during reordering.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(30.dp)
                    .combinedClickableNoRipple(
                        onLongClick = {
                            localView.vibrate()
                            playlistViewModel.repeatCounter.value = 1
                        },
                        onClick = {
                            if (!isReordering.value) {
                                playlistViewModel.incRepeatCounter()
                            }
                        }
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Displays the mirrored count with an x suffix, for example 3x.
                Text(
                    text = "${repeatCounter.intValue}x",
                    modifier = Modifier.alpha(if (isReordering.value) 0.6f else 1f),
                    color = Color.White,
                    fontSize = LocalDim.current.font_size_14,
                    fontWeight = FontWeight.Bold
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_repeat),
                    contentDescription = stringResource(id = R.string.icon_repeat),
                    modifier = Modifier
                        .height(14.dp)
                        .buttonWord("Repeat")
                        .alpha(if (isReordering.value) 0.6f else 1f),
                    contentScale = ContentScale.Fit
                )
            }
            // Connectivity is checked before the reorder check, so going offline shows the toast
            // even in reorder mode. Navigation happens only when online and not reordering.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(ratio = 1f, matchHeightConstraintsFirst = true)
                    .clickableNoRipple {
                        // Re-reads connectivity at click time and stores it, which also updates
                        // the Add icon's dimmed state.
                        isOffline.value = !appStateViewModel.networkHandler.isConnected
                        if (isOffline.value) {
                            context.makeToast(context.getString(R.string.no_internet_connection))
                            return@clickableNoRipple
                        }
                        if (!isReordering.value) {
                            navigator.navigate(
                                direction = PlaylistAddMultipleDestination,
                                onlyIfResumed = true
                            )
                        }
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_add),
                    contentDescription = stringResource(id = R.string.icon_add),
                    modifier = Modifier
                        .height(20.dp)
                        .buttonWord("Add")
                        .alpha(
                            if (isReordering.value || isOffline.value)
                                0.6f
                            else 1f
                        )
                        .align(Alignment.Center),
                    contentScale = ContentScale.Fit
                )
            }
            // Toggles reorder mode only when online. Switching it off saves the current order
            // right away, while switching it on saves nothing.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(ratio = 1f, matchHeightConstraintsFirst = true)
                    .clickableNoRipple {
                        isOffline.value = !appStateViewModel.networkHandler.isConnected
                        if (isOffline.value) {
                            context.makeToast(context.getString(R.string.no_internet_connection))
                            return@clickableNoRipple
                        }
                        isReordering.value = !isReordering.value
                        if (!isReordering.value) savePlaylist(playlistCollectionState, playlistViewModel, playlist.playlistItem)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_reorder),
                    contentDescription = stringResource(id = R.string.icon_reorder),
                    modifier = Modifier
                        .height(20.dp)
                        .buttonWord("Reorder")
                        .alpha(
                            if (isReordering.value && !isOffline.value)
                                1f
                            else 0.6f
                        )
                        .align(Alignment.Center),
                    contentScale = ContentScale.Fit
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .padding(horizontal = LocalDim.current.dimens_16),
            Arrangement.SpaceBetween,
            Alignment.CenterVertically
        ) {
            // The weight lets the name take all width left over by the 30 dp menu box. Long names
            // are cut to two lines with an ellipsis.
            Text(
                text = playlistViewModel.playlistInfo.value?.name ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                color = Color.White,
                fontSize = LocalDim.current.font_size_16,
                letterSpacing = (-0.01).sp,
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // Opens the playlist bottom sheet only when online. Otherwise it refreshes the offline
            // flag and shows a toast.
            Box(
                modifier = Modifier
                    .width(30.dp)
                    .background(color = Color.Transparent)
                    .clickableNoRipple {
                        isOffline.value = !appStateViewModel.networkHandler.isConnected
                        if (isOffline.value) {
                            context.makeToast(context.getString(R.string.no_internet_connection))
                            return@clickableNoRipple
                        }
                        openBottomSheet(coroutineScope, bottomSheetState)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(R.string.vertical_ellipsis),
                    modifier = Modifier.align(Alignment.CenterEnd),
                    style = TextStyle(color = Color.White, fontSize = LocalDim.current.font_size_40)
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // An empty local list means two things depending on the LiveData. If the value is
        // non-null, the playlist has loaded and is truly empty, so the empty-state message is
        // shown. If it is null, no data has arrived yet, so the spinner is shown.
        if (playlistCollectionState.isEmpty() && playlistViewModel.playlist.value != null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.bg_playlist_no_media),
                    contentDescription = stringResource(R.string.icon_empty_playlist),
                    modifier = Modifier
                )
                Spacer(modifier = Modifier.height(32.dp))
                Text(
                    text = stringResource(R.string.your_playlist_is_empty),
                    modifier = Modifier,
                    color = Color.White,
                    fontSize = LocalDim.current.font_size_20,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.tap_plus_button),
                    modifier = Modifier,
                    color = Color.White,
                    fontSize = LocalDim.current.font_size_14,
                    textAlign = TextAlign.Center
                )
            }
        } else if (playlistCollectionState.isEmpty()) {
            CircularProgressIndicator(modifier = Modifier.Companion)
        } else {
            // Shares lazyListState with reorderableListState, so drag positions are computed
            // against this exact list.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyListState
            ) {
                // One keyed row per playlist entry; the row itself is drawn by the item content class.
                items(
                    count = playlistCollectionState.size,
                    key = PlaylistScreenPlaylistScreenInvokeInlinedItemsDefaultClosure15x4x2(
                        PlaylistScreenPlaylistScreenClosure15x4x1,
                        playlistCollectionState
                    ),
                    contentType = PlaylistScreenPlaylistScreenInvokeInlinedItemsDefaultClosure15x4x3(
                        PlaylistScreenPlaylistScreenInvokeInlinedItemsDefaultClosure15x4x1,
                        playlistCollectionState
                    ),
                    itemContent = { index -> PlaylistScreenPlaylistScreenInvokeInlinedItemsDefaultClosure15x4x4(
                        playlistCollectionState,
                        reorderableListState,
                        isReordering,
                        navigator,
                        playlistCollectionState,
                        repeatCounter,
                        playerViewModel,
                        appStateViewModel,
                        context,
                        playlistViewModel,
                        isOffline
                    ).invoke(this, index) }
                )
            }
        }
    }
}

// Stores the current on-screen order locally and then on the server.
private fun savePlaylist(
    playlistCollectionState: SnapshotStateList<PlaylistSessionItem>,
    playlistViewModel: PlaylistViewModel,
    playlistItem: PlaylistItem
) {
    // Writes each entry's orderInPlaylist from its current screen position before any persistence,
    // so both the database and server calls see the new indices. For example, after [B, C, A], B
    // gets 0, C gets 1 and A gets 2.
    for (i in playlistCollectionState.indices) {
        playlistCollectionState[i].orderInPlaylist = i
    }
    for (i in playlistCollectionState.indices) {
        // Each entry is updated on its own, one database call per entry.
        playlistViewModel.updateSessionInDB(playlistCollectionState[i])
    }
    // Sends a snapshot copy, so later edits to the state list do not change what was passed.
    playlistViewModel.updateListOrderOnServer(playlistCollectionState.toList(), playlistItem)
}

/**
 * Loads the entries' session items into the player view model before navigating, so the player
 * destination finds them set. The start index passed on is max(0, fromIndex), so -1 becomes 0,
 * while an index past the end is passed through unchanged.
 */
fun playPlaylist(
    fromIndex: Int,
    list: List<PlaylistSessionItem>,
    navigator: DestinationsNavigator,
    repeat: Int = 1,
    playerViewModel: PlayerViewModel
) {
    playerViewModel.setPlaylistToPlay(list.map { it.sessionItem })
    navigator.navigate(PlayerDestination(repeat, 0.coerceAtLeast(fromIndex)), onlyIfResumed = true)
}

/**
 * Collapsing runs in a coroutine launched in the given scope, so the click callback returns
 * without waiting for it.
 */
fun closeBottomSheet(coroutineScope: CoroutineScope, bottomSheetState: BottomSheetState) {
    coroutineScope.launch {
        bottomSheetState.collapse()
    }
}

/**
 * Expands the sheet in a coroutine of the given scope. The sheet is composed only once
 * bottomSheetState.visible is true.
 */
fun openBottomSheet(coroutineScope: CoroutineScope, bottomSheetState: BottomSheetState) {
    coroutineScope.launch {
        bottomSheetState.expand()
    }
}

/**
 * Moves the sheet to its peek state in a coroutine of the given scope, like the other two helpers.
 */
fun peekBottomSheet(coroutineScope: CoroutineScope, bottomSheetState: BottomSheetState) {
    coroutineScope.launch {
        bottomSheetState.peek()
    }
}
