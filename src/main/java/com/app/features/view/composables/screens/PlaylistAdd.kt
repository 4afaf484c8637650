/*
 * Shows the user's playlists so that a given session can be added to one of them, or removed from
 * one that already holds it. The view model is scoped to the activity, and a LaunchedEffect
 * subscribes to its `_playlists` and `failure` streams. The playlist stream copies into a local
 * snapshot list that drives `PlaylistListColumn`. Tapping a playlist either opens a confirmation
 * dialog or removes the session and asks for a refresh. The bottom button opens a naming dialog
 * that creates an empty playlist. Each add, create or remove is followed by `getPlaylists()` so
 * the observed list updates.
 */
package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.app.R
import com.app.ui.theme.primaryBright

import com.app.ui.theme.localDim
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.core.extension.findActivity
import com.app.core.extension.observe
import com.app.core.extension.onBackPressed
import com.app.features.model.PlaylistSessionItemList
import com.app.features.model.SessionItem
import com.app.features.util.TopBarManager
import com.app.features.view.composables.components.BackgroundImage
import com.app.features.view.composables.components.PlaylistListColumn
import com.app.features.view.composables.dialogs.RenamePlaylistDialog
import com.app.features.view.composables.navigation.MainNavGraph
import com.app.features.viewModel.YourPlaylistsViewModel
import com.app.ui.theme.velvet
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.app.ui.theme.LocalDim

/**
 * Row-scoped "add" label in the bright primary colour at a fixed 15 sp.
 */
private val lambda_1: @Composable RowScope.() -> Unit = {

        Text(
            stringResource(id = R.string.add), color = primaryBright,
            fontSize = 15.sp
        )

}
/**
 * Row-scoped cancel label that reads the string through the context rather than `stringResource`,
 * sized by the theme's 15 font size.
 */
private val lambda_2: @Composable RowScope.() -> Unit = {

        val context = LocalContext.current
        Text(
            text = context.getString(R.string.cancel), color = primaryBright,
            fontSize = localDim.current.font_size_15
        )

}
/**
 * Row-scoped white "new playlist" heading at the theme's 20 font size.
 */
private val lambda_3: @Composable RowScope.() -> Unit = {

        Text(
            text = stringResource(id = R.string.new_playlist), color = Color.White,
            fontSize = localDim.current.font_size_20
        )

}

/**
 * `selectedSessionItem` seeds the session state only once. Because that `remember` has no key, a
 * later call with a different item keeps the first one.
 */
@Composable
@MainNavGraph
fun PlaylistAdd(
    selectedSessionItem: SessionItem,
    navigator: DestinationsNavigator
) {
    val context: Context = LocalContext.current
    // Using the activity as the store owner means this screen gets the same view model instance,
    // and the same playlist data, as any other screen that asks the activity. The context must
    // resolve to an activity that is a `ViewModelStoreOwner`.
    val viewModel: YourPlaylistsViewModel = viewModel(viewModelStoreOwner = context.findActivity() as ViewModelStoreOwner)

    // Filled only by the `_playlists` observer set up below, so it stays empty until that stream
    // delivers a value.
    val playlists = remember { SnapshotStateList<PlaylistSessionItemList>() }
    val selectedSession = remember { mutableStateOf(selectedSessionItem) }
    // Stays null until a playlist that lacks the session is tapped. The confirmation dialog needs
    // it to be non-null.
    val selectedPlaylist = remember { mutableStateOf<PlaylistSessionItemList?>(null) }
    val showCreatePlaylistDialog = remember { mutableStateOf(false) }
    val showConfirmationDialog = remember { mutableStateOf(false) }

    // Captured here because the `observe` extension inside the LaunchedEffect needs a lifecycle
    // owner, and composition locals cannot be read inside the effect.
    val lifecycleOwner = LocalLifecycleOwner.current
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher


    BackHandler(enabled = true) {
        navigator.popBackStack()
    }

    TopBarManager.SetupTopBar(
        title = context.getString(R.string.add_to_playlist),
        leftIcon = R.drawable.ic_back,
        leftOnClick = {
            navigator.onBackPressed(backDispatcher)
        }
    )


    // Runs once per entry into composition, registering one observer for the playlist list (which
    // writes into `playlists`) and one for failures (which is given the context).
    LaunchedEffect(Unit) {
        lifecycleOwner.observe(viewModel._playlists, PlaylistAddPlaylistAddClosure3x1x1(playlists))
        lifecycleOwner.observe(viewModel.failure, PlaylistAddPlaylistAddClosure3x1x2(context))
    }

    // The dialog's own `setShowDialog` callback controls the flag, so the dialog can close itself.
    // Confirming adds an empty playlist with the entered name and then requests a fresh list.
    if (showCreatePlaylistDialog.value) {
        RenamePlaylistDialog(
            setShowDialog = { showCreatePlaylistDialog.value = it },
            onConfirm = {
                viewModel.addEmptyPlaylist(it)
                viewModel.getPlaylists()
            },
            titleText = context.getString(R.string.new_playlist),
            currentName = "",
        )
    }
    // Both conditions are required, so the flag alone never shows a dialog without a target
    // playlist.
    if (showConfirmationDialog.value && selectedPlaylist.value != null) {
        AlertDialog(
            onDismissRequest = { showConfirmationDialog.value = false },
            confirmButton = {
                Button(
                    onClick = PlaylistAddPlaylistAddClosure7x1(
                        viewModel,
                        selectedSession,
                        selectedPlaylist,
                        showConfirmationDialog,
                        navigator,
                        backDispatcher
                    ),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White
                    )
                ) {
                    Text(text = stringResource(R.string.add),)
                }
            },
            dismissButton = {
                Button(
                    onClick = remember(showConfirmationDialog) { PlaylistAddPlaylistAddClosure8x1x1(showConfirmationDialog) },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White
                    )
                ) {
                    Text(text = stringResource(R.string.cancel),)
                }
            },
            text = {
                val playlistName = selectedPlaylist.value?.playlistItem?.name ?: "playlist"
                Text(text = stringResource(R.string.add_to_playlist_confirmation, playlistName), fontSize = LocalDim.current.font_size_15)
            },
            containerColor = Color.White
        )
    }


    BackgroundImage(drawable = R.drawable.sessions_background)

    // The horizontal padding of 16 applies to both the list column and the bottom button column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = LocalDim.current.dimens_16
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Spacer(modifier = Modifier.height(20.dp))

            // List of playlists
            PlaylistListColumn(
                playlists = playlists,
                onSessionSelected = { playlist ->

                    // Check if session is already in playlist
                    if (playlist.sessionItems.filter { it.sessionItem == selectedSession.value }.isEmpty()) {

                        // selected session is not in playlist, ask to add it to playlist
                        selectedPlaylist.value = playlist
                        // Membership is decided by `==` on `sessionItem`, so `SessionItem`'s
                        // equality defines "already in playlist". Both this assignment and the
                        // flag must be set for the dialog condition above to hold.
                        showConfirmationDialog.value = true
                    } else {

                        // selected session is already in playlist, remove it from playlist
                        val selectedPlaylistToRemove = playlist.sessionItems.firstOrNull { it.sessionItem == selectedSession.value }
                        // Only the first matching entry is removed. If the playlist holds the same
                        // session more than once, the other copies stay. The playlist entry is
                        // passed, not the bare session.
                        selectedPlaylistToRemove?.let {
                            viewModel.removeFromPlaylist(it)
                            // Requesting the list again lets the observed `_playlists` stream
                            // refresh `playlists`, so the tapped row reflects the removal.
                            viewModel.getPlaylists()
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
            )

            // Reserves space at the end of the list so its last rows are not hidden under the
            // bottom-aligned button column.
            Spacer(modifier = Modifier.height(108.dp))
        }

        // Aligned to the bottom of the Box, this column overlays the list, which is why the list
        // column ends with a spacer.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {

            // Only sets the flag. The creation itself happens in the `RenamePlaylistDialog`
            // confirm handler above.
            Button(
                onClick = {
                    showCreatePlaylistDialog.value = true
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalDim.current.dimens_56),
                shape = RoundedCornerShape(LocalDim.current.dimens_16),
                colors = ButtonDefaults.buttonColors(
                    containerColor = velvet
                ),
            ) {
                Text(text = stringResource(R.string.new_playlist), fontSize = LocalDim.current.font_size_15)
            }
            // Leaves a 48 dp gap between the button and the bottom edge of the screen.
            Spacer(modifier = Modifier.height(48.dp))
        }
    }
}
