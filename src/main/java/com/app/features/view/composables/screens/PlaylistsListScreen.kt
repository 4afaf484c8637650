/*
 * Renders the dashboard screen that lists the user's playlists and lets a logged-in user create a
 * playlist or start one in the player. The composable takes three view models scoped to the host
 * activity, so they are shared with other screens under that activity. It also keeps remembered
 * local state for the list, loading, empty and offline flags. On first composition one effect
 * registers observers for the playlist and failure streams, handing them the local list and flags
 * that the layout below reads, and a second effect requests the data and marks this screen as the
 * selected dashboard destination. Playing a playlist goes through playPlaylist, which checks
 * access, gives the sessions to the player view model and then navigates, while logged-out users
 * see only a prompt that restarts the app at StartActivity.
 */
package com.app.features.view.composables.screens

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import android.content.Context
import com.app.R
import com.app.core.extension.clickableNoRipple
import com.app.core.extension.buttonWord
import com.app.core.extension.findActivity
import com.app.core.extension.makeLongToast
import com.app.core.extension.makeToast
import com.app.core.extension.observe
import com.app.features.model.PlaylistSessionItem
import com.app.features.model.PlaylistSessionItemList
import com.app.features.model.SessionItem
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.NavDrawerManager
import com.app.features.util.TopBarManager
import com.app.features.view.activity.StartActivity
import com.app.features.view.composables.components.LoadingLayout
import com.app.features.view.composables.components.PlaylistListColumn
import com.app.features.view.composables.destinations.PlayerDestination
import com.app.features.view.composables.destinations.PlaylistScreenDestination
import com.app.features.view.composables.destinations.PlaylistsListScreenDestination
import com.app.features.view.composables.destinations.SessionsScreenDestination
import com.app.features.view.composables.dialogs.RenamePlaylistDialog
import com.app.features.view.composables.navigation.DashboardNavGraph
import com.app.features.view.composables.navigation.MainDestinationsNavigator
import com.app.features.viewModel.AppStateViewModel
import com.app.features.viewModel.PlayerViewModel
import com.app.features.viewModel.YourPlaylistsViewModel
import com.app.ui.theme.velvet
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.app.ui.theme.LocalDim

/**
 * Entry composable for the playlists tab of the dashboard graph. mainNavigator opens playlist
 * details and the player, while navController handles the back route to the sessions screen.
 */
@DashboardNavGraph
@Composable
fun PlaylistsListScreen(
    mainNavigator: MainDestinationsNavigator,
    navController: NavController
) {

    // All three view models are obtained against the activity found from the context rather than
    // the navigation back stack entry, so the same instances are shared across screens in that
    // activity. The `as` cast throws at runtime if that activity is not a ViewModelStoreOwner.
    val model = viewModel<YourPlaylistsViewModel>(LocalContext.current.findActivity() as ViewModelStoreOwner)
    val modelAppStateViewModel = viewModel<AppStateViewModel>(LocalContext.current.findActivity() as ViewModelStoreOwner)
    val playerViewModel = viewModel<PlayerViewModel>(LocalContext.current.findActivity() as ViewModelStoreOwner)
    // A SnapshotStateList is used so that changes made to it by the observer recompose
    // PlaylistListColumn, which receives this same list instance.
    val playlists = remember { SnapshotStateList<PlaylistSessionItemList>() }
    val isEmptyScreen = remember { mutableStateOf(false) }
    // Loading starts true so LoadingLayout covers the content from the first frame; in the code
    // shown only the playlist observer is given this flag.
    val isLoading = remember { mutableStateOf(true) }
    val showAddPlaylistDialog = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // Offline state is set once at launch and again on every tap of the add icon; it is read only
    // by that tap handler before opening the dialog.
    var isOffline by remember { mutableStateOf(false) }

    // Back first closes the navigation drawer if it is open. Otherwise it navigates forward to the
    // sessions screen instead of popping the stack, so this handler never leaves the dashboard on
    // its own.
    BackHandler {
        if (NavDrawerManager.isOpen())
            NavDrawerManager.toggleDrawer()
        else {
            navController.navigate(SessionsScreenDestination.route)
        }
    }

    TopBarManager.SetupTopBar(
        title = context.getString(R.string.playlists),
        leftIcon = R.drawable.ic_menu,
        leftOnClick = PlaylistsListScreenPlaylistsListScreenClosure2
    )


    // Keyed on Unit, this runs once each time the screen enters composition, not on recomposition.
    // The observers are registered against the screen's lifecycle owner rather than being
    // collected inside the coroutine.
    LaunchedEffect(key1 = Unit) {
        lifecycleOwner.observe(
            model._playlists,
            PlaylistsListScreenPlaylistsListScreenClosure3x1x1x1(playlists, isLoading, isEmptyScreen, model)
        )
        lifecycleOwner.observe(model.failure, PlaylistsListScreenPlaylistsListScreenClosure3x1x1x2(context))
    }

    // Also runs once per entry. It requests the playlists, asks the model to insert first-use
    // playlists with the context, records this destination as the selected dashboard tab, and
    // takes an initial connectivity reading.
    LaunchedEffect(key1 = Unit) {
        model.getPlaylists()
        model.insertFirstUsePlaylists(context)
        modelAppStateViewModel.dashboardScreenSelected = PlaylistsListScreenDestination
        isOffline = !modelAppStateViewModel.networkHandler.isConnected
    }

    // The dialog stays composed while the flag is true, and it can clear the flag itself through
    // setShowDialog.
    if (showAddPlaylistDialog.value) {
        RenamePlaylistDialog(setShowDialog =
        {
            showAddPlaylistDialog.value = it
        }, onConfirm = { name ->
            for (p in playlists)
                if (p.playlistItem.name == name) {
                    // Names are compared with exact, case-sensitive equality against the loaded
                    // list only. For example, with "Morning" already loaded, "Morning" is rejected
                    // but "morning" is accepted. A rejected name shows a toast and returns, so
                    // nothing is added.
                    context.makeToast(context.getString(R.string.playlist_name_already_exists))
                    return@RenamePlaylistDialog
                }
            model.addEmptyPlaylist(name)
            model.getPlaylists()
        }, titleText = context.getString(R.string.new_playlist), currentName = "")
    }

    // A Box lets LoadingLayout, drawn last, sit on top of the list column.
    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
    ) {

        // The login check is read during composition, so the choice between the playlist UI and
        // the login prompt is made again on each recomposition.
        if (AppPreferences.isUserLogged()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_icon_playlist),
                        contentDescription = stringResource(R.string.icon_playlist),
                        modifier = Modifier.size(20.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        stringResource(R.string.your_playlists),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f), color = Color.White,
                        fontSize = LocalDim.current.font_size_16
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_add),
                        contentDescription = stringResource(R.string.icon_add),
                        modifier = Modifier
                            .size(20.dp)
                            .buttonWord("Add")
                            .clickableNoRipple {
                                // Connectivity is checked again on each tap instead of trusting
                                // the reading taken at launch. Offline taps show a toast and never
                                // open the dialog.
                                isOffline = !modelAppStateViewModel.networkHandler.isConnected
                                if (isOffline) {
                                    context.makeToast(
                                        context.getString(R.string.no_internet_connection)
                                    )
                                    return@clickableNoRipple
                                }
                                showAddPlaylistDialog.value = true
                            },
                        contentScale = ContentScale.Inside,
                        alpha = 0.5f
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // The empty flag, not the list size, decides between the placeholder and the list.
                // It therefore depends on whatever the playlist observer sets.
                if (isEmptyScreen.value) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_empty_playlist),
                            contentDescription = stringResource(R.string.icon_empty_playlist),
                            modifier = Modifier
                                .fillMaxWidth(0.8f)
                                .aspectRatio(1f, true)
                        )
                        Spacer(modifier = Modifier.height(32.dp))
                        Text(
                            stringResource(R.string.no_playlists),
                            color = Color.White,
                            fontSize = 22.sp,
                            letterSpacing = (-0.7).sp,
                            lineHeight = 22.sp
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            stringResource(R.string.please_create_a_ne_playlist),
                            modifier = Modifier.alpha(0.5f),
                            color = Color.White,
                            fontSize = LocalDim.current.font_size_16,
                            letterSpacing = (-0.13).sp
                        )
                    }
                } else
                    PlaylistListColumn(
                        modifier = Modifier.fillMaxSize(),
                        playlists = playlists,
                        onSessionSelected = { playlist ->
                            mainNavigator.navigator.navigate(PlaylistScreenDestination(playlist), true)
                        },
                        onPlaySelected = {
                            if (it.isEmpty()) {
                                // An empty playlist stops here, so neither the analytics event nor
                                // playback runs. Otherwise the event records the session count as
                                // text, for example "3", and playback starts from index 0.
                                context.makeToast(context.getString(R.string.PLAYLIST_EMPTY))
                                return@PlaylistListColumn
                            }
                            AnalyticsManager.trackEvent("Playlist_Played", it.size.toString())
                            playPlaylist(0, it, mainNavigator.navigator, context, playerViewModel)
                        }
                    )
            }
            // Drawn after the column inside the Box, so while the flag is true the loader overlays
            // the header and the list.
            if (isLoading.value)
                LoadingLayout()
        } else {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.logged_out_playlist_image),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth(.8f)
                            .aspectRatio(1f)
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    Text(
                        text = stringResource(R.string.login_to_unlock_playlist),
                        modifier = Modifier
                            .fillMaxWidth(.6f),
                        style = TextStyle.Default.copy(
                            color = Color.White,
                            fontSize = 18.sp,
                            letterSpacing = (-0.01).sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 18.sp
                        )
                    )
                }
                // Starts StartActivity and then finishes the current activity together with the
                // activities below it in the task that share its affinity. As a result, back from
                // the login flow does not return to this logged-out screen.
                Button(
                    onClick = {
                        ContextCompat.startActivity(
                            context,
                            Intent(context, StartActivity::class.java),
                            null
                        )
                        ActivityCompat.finishAffinity(context.findActivity())
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(56.dp),
                    shape = RoundedCornerShape(LocalDim.current.dimens_11),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = velvet
                    )
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        HelveticaBoldText(
                            text = stringResource(R.string.login),
                            fontSize = LocalDim.current.font_size_16,
                            color = Color.White,
                            lineHeight = LocalDim.current.dimens_18
                        )
                    }
                }
                Spacer(modifier = Modifier.height(27.dp))
            }
        }
    }
}

/**
 * Starts playback of a playlist, or refuses when nothing is playable for this user. Access is
 * allowed if the user is subscribed or if at least one session has free == true. A null free value
 * counts as not free, so [free=false, free=null] for an unsubscribed user produces a long toast
 * and returns before touching the player.
 */
private fun playPlaylist(fromIndex: Int = 0,playlist: List<PlaylistSessionItem>, navigator: DestinationsNavigator,context:Context,playerViewModel: PlayerViewModel) {
    var isAnyFree = false
    // The scan does not stop early; it walks the whole list and only ever sets the flag to true.
    playlist.forEach { if (it.sessionItem.free == true) isAnyFree = true }

    if (!isAnyFree && !AppPreferences.isUserSubscribed())
        return context.makeLongToast(context.getString(R.string.there_are_no_free_sessions_in_this_playlist))
    // The wrapper items are reduced to their session items in the same order, so the indexes in
    // the player match the playlist order.
    val playlistsWithoutHistory = mutableListOf<SessionItem>()
    playlist.forEach { playlistsWithoutHistory.add(it.sessionItem) }
    // The queue is handed to the activity-shared player view model before navigation, so it is
    // already in place when the player destination opens.
    playerViewModel.setPlaylistToPlay(playlistsWithoutHistory)
    // A negative start index is clamped to 0; for example, -2 becomes 0, while 3 is passed through
    // unchanged.
    navigator.navigate(
        PlayerDestination(1,if (fromIndex<0)0 else fromIndex)
    )
}
