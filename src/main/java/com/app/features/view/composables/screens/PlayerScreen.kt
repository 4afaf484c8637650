/*
 * Builds the full-screen session player. It shows a looping video or static backdrop, album art,
 * and a control strip wired to a bound playback service. Player creates activity-scoped view
 * models and one remembered PlayerState and PlayerControlsState, then hands both to a listener
 * from getPlayerListener that the service calls as sessions start, pause, progress and end. Those
 * callbacks, plus a once-a-second poll, write into the shared state objects that PlayerControls
 * reads. Horizontal swipes on the backdrop go through handleTouchAndSwipe to
 * initVideoOnBackground, which loads the chosen looping video. Leaving the screen by back, by
 * destroy or by opening the playlist picker runs stopPlayer, which reports progress and then stops
 * and unbinds the service.
 */
package com.app.features.view.composables.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.SurfaceView
import android.widget.VideoView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.app.R
import com.app.core.extension.clickableNoRipple
import com.app.core.extension.buttonWord
import com.app.core.extension.combinedClickableNoRipple
import com.app.core.extension.findActivity
import com.app.core.extension.makeToast
import com.app.core.extension.onBackPressed
import com.app.core.extension.vibrate
import com.app.features.model.SessionItem
import com.app.features.service.player.PlaySessionService
import com.app.features.service.player.PlayerStatus
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.util.TopBarManager
import com.app.features.util.screenWidthDp
import com.app.features.view.activity.StartActivity
import com.app.features.view.composables.components.OnLifecycleEvent
import com.app.features.view.composables.destinations.DashboardDestination
import com.app.features.view.composables.destinations.PlaylistAddDestination
import com.app.features.view.composables.dialogs.BasicAlertDialog
import com.app.features.view.composables.dialogs.InfoBottomSheet
import com.app.features.view.composables.dialogs.PictureAlertDialog
import com.app.features.view.composables.navigation.MainNavGraph
import com.app.features.viewModel.AppStateViewModel
import com.app.features.viewModel.PlayerControlsState
import com.app.features.viewModel.PlayerState
import com.app.features.viewModel.PlayerViewModel
import com.app.features.viewModel.PlaylistViewModel
import com.app.features.viewModel.SessionsViewModel
import com.app.ui.theme.darkGrey
import com.app.ui.theme.primary60
import com.dokar.sheets.BottomSheetState
import com.dokar.sheets.rememberBottomSheetState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import com.app.ui.theme.LocalDim

/**
 * Hosts the player screen. repeatNumber and startFrom are copied into PlayerViewModel once, on
 * first composition. comingFromPayment makes back return to the dashboard instead of the previous
 * entry.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
@MainNavGraph
fun Player(
    repeatNumber: Int = 1,
    startFrom: Int = 0,
    comingFromPayment: Boolean = false,
    navigator: DestinationsNavigator
) {
    val mContext = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Nullable when no dispatcher owner is provided; it is passed as is to the top bar's back
    // action.
    val onBackPressedDispatcher =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val scope = rememberCoroutineScope()

    // All four view models come from the activity's ViewModelStore, so PlayerControls and other
    // screens receive these same instances. The cast requires findActivity to return a
    // ViewModelStoreOwner.
    val playerViewModel: PlayerViewModel = viewModel(mContext.findActivity() as ViewModelStoreOwner)
    val playlistViewModel: PlaylistViewModel = viewModel(mContext.findActivity() as ViewModelStoreOwner)
    val appStateViewModel: AppStateViewModel = viewModel(mContext.findActivity() as ViewModelStoreOwner)
    val sessionsViewModel: SessionsViewModel = viewModel(mContext.findActivity() as ViewModelStoreOwner)

    val infoBottomSheetState = rememberBottomSheetState()
    val showInfoBottomSheet = remember { mutableStateOf(false) }

    // Created once and never reassigned; every listener callback, touch handler and control
    // mutates this same object. The VideoView built here is the one AndroidView shows and the one
    // snapshotted on back. The final background entry, -1, is the marker initVideoOnBackground
    // treats as no video, hiding the backdrop.
    val playerState by remember {
        mutableStateOf(
            PlayerState(
                mContext,
                null,
                false,
                false,
                false,
                VideoView(mContext),
                AppPreferences.playerBackground,
                listOf(
                    R.raw.clouds,
                    R.raw.water2,
                    R.raw.space,
                    R.raw.water,
                    R.raw.autumn,
                    R.raw.fireplace,
                    -1
                ),
                false,
                true,
                navigator,
                "",
                R.drawable.ic_pause,
                null
            )
        )
    }

    // Only .value is passed on and it is never replaced, so the listener, the progress poll and
    // PlayerControls all share one PlayerControlsState object.
    val playerControlsState = remember { mutableStateOf(PlayerControlsState()) }

    // Back presses are ignored until this turns true, 750 ms after the startup effect begins.
    val isBackEnabled = remember { mutableStateOf(false) }
    // Set on back so the layout swaps the live VideoView for the captured bitmap while the screen
    // leaves.
    val isBacking = remember { mutableStateOf(false) }

    // Info text for the top bar's info button, or null to hide the button.
    val shouldShowInfo = remember { mutableStateOf<String?>(null) }

    // False while the share chooser is open; it blocks a second launch until the result callback
    // sets it back.
    val isShareActivityDone = remember { mutableStateOf(true) }

    // X of the last ACTION_DOWN, compared with ACTION_UP to tell a tap from a swipe.
    val prevX = remember { mutableFloatStateOf(0f) }

    // The album art shadow grows to 20 dp when the UI is shown and falls to 0 when hidden, over
    // 500 ms after a 200 ms delay.
    val animatedShadow: Dp by animateDpAsState(
        if (playerState.isUiVisible) 20.dp else 0.dp, tween(500, 200), label = "animatedShadow"
    )

    LaunchedEffect(Unit) {
        playerViewModel.repeatTimes.value = repeatNumber
        playerViewModel.startFrom = startFrom
    }

    // Built once. It captures the PlayerControlsState object current at this point, which stays
    // the live one because the holder is never reassigned.
    val playerListener = remember {
        getPlayerListener(
            playerState,
            playerControlsState.value,
            playlistViewModel,
            appStateViewModel,
            sessionsViewModel,
            infoBottomSheetState,
            scope,
            playerViewModel
        )
    }

    // The listener is registered with the connection before the service is started, so the first
    // callbacks reach this screen. Direction 2 keeps the current background index and simply
    // starts that video.
    LaunchedEffect(Unit) {
        playerViewModel.initConnection(playerListener, playerState)
        playerViewModel.initStartService(mContext.findActivity())
        initVideoOnBackground(playerState, 2, fromResume = true)
        // Loads the favorites list that isFavorite checks rely on.
        sessionsViewModel.getFavorites()
        AnalyticsManager.trackOpenPage("Player Page")
        // After this delay back presses are honored; earlier ones fall through the BackHandler
        // with no effect.
        delay(750)
        isBackEnabled.value = true
    }

    val dialogMessage = remember { mutableStateOf("") }
    // The activity result carries nothing used here; it only re-enables the share button.
    val shareActivityLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            isShareActivityDone.value = true
        }
    )

    // Cold flow that emits at once and then every second without end. It runs only while the
    // effect below collects it, so leaving composition cancels it.
    val updateFlow = flow {
        while (true) {
            emit(Unit)
            delay(1000)
        }
    }

    // Refreshes slider and time label each second alongside the service's onSessionProgress
    // callbacks. Updates are skipped while the slider is being dragged.
    LaunchedEffect(Unit) {
        updateFlow.collect { onSessionProgressUpdate(playerState, playerControlsState.value) }
    }

    // Keyed on a copy of the session list, so it reruns whenever the list's contents change. It
    // then logs the current session's file name, or an empty string when there is none.
    LaunchedEffect(playerState.playerService?.sessionsList?.toList()) {
        if (playerViewModel.playlist.isNotEmpty()) {
            AnalyticsManager.trackEvent(
                "Session_Played",
                playerState.playerService?.currentSession?.audioFileName ?: ""
            )
        }
    }

    // Recomputes the star whenever favorites or the session list change. A toggle in
    // PlayerControls therefore shows once SessionsViewModel updates its list.
    LaunchedEffect(sessionsViewModel.favoriteSessions.toList(), playerState.playerService?.sessionsList?.toList()) {
        if (playerViewModel.playlist.isNotEmpty()) {
            playerState.playerService?.let { playerControlsState.value.isFavorite = sessionsViewModel.isFavorite(it.currentSession) }
        }
    }

    // The frame is captured before stopPlayer pauses playback. isBacking is set before popping so
    // the exit shows a still image rather than the video surface. The bitmap arrives later, from
    // PixelCopy's thread.
    BackHandler {
        if (isBackEnabled.value) {
            usePixelCopy(playerState.videoBackground) { playerState.backgroundBitmap = it }
            stopPlayer(mContext, playerState, playerListener, playlistViewModel, playerViewModel)
            isBacking.value = true
            if (comingFromPayment) {
                // Pops down to the dashboard, keeping it (inclusive is false), so every screen
                // above it is removed.
                navigator.popBackStack(DashboardDestination, false)
            } else {
                navigator.popBackStack()
            }
        }
    }

    // Reruns when the playing position or the playlist size changes.
    LaunchedEffect(playerState.playerService?.currentPlayingPosition, playerViewModel.playlist.size) {
        if (playerViewModel.playlist.isNotEmpty()) {
            // A negative position maps to 0; others wrap modulo the size, so position 5 in a
            // 3-entry playlist checks index 2. The decision uses that playlist entry, while the
            // text shown comes from the service's currentSession.
            val session = playerViewModel.playlist[(if (playerState.playerService != null && playerState.playerService!!.currentPlayingPosition < 0) 0 else playerState.playerService?.currentPlayingPosition ?: 0) % playerViewModel.playlist.size]
            shouldShowInfo.value = if (session.sessionInfo.isNullOrEmpty()) {
                null
            } else {
                playerState.playerService?.currentSession?.sessionInfo
            }
        }
    }

    // Top bar for this screen: back, share, and an info button that is shown only when
    // shouldShowInfo is non-null.
    TopBarManager.SetupTopBar(
        title = mContext.getString(R.string.app_name),
        leftIcon = R.drawable.ic_back,
        leftOnClick = { navigator.onBackPressed(onBackPressedDispatcher) },
        rightIcon = R.drawable.ic_share,
        rightOnClick = {
            if (!isShareActivityDone.value) return@SetupTopBar

            playerState.playerService?.let {
                // A negative position shares the last playlist entry. Otherwise the position
                // wraps, so position 4 in a 3-entry playlist names index 1.
                val audioFileName = if (it.currentPlayingPosition < 0) {
                    playerViewModel.playlist.last().audioFileName
                } else {
                    playerViewModel.playlist[it.currentPlayingPosition % playerViewModel.playlist.size].audioFileName
                }
                val appName = mContext.getString(R.string.app_name)
                val appStoreUrl = mContext.getString(R.string.appStoreRateUrlGoogle)

                // Plain-text share whose body is a formatted string holding the session name, app
                // name and store link.
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, appName)
                    putExtra(
                        Intent.EXTRA_TEXT,
                        mContext.getString(R.string.listening_to_and_feeling_good, audioFileName, appName, appStoreUrl)
                    )
                }

                // Cleared before launching so a quick second tap returns early.
                isShareActivityDone.value = false
                shareActivityLauncher.launch(
                    Intent.createChooser(
                        intent,
                        mContext.getString(R.string.share_using)
                    )
                )
            }
        },
        null,
        shouldShowInfo = shouldShowInfo.value,
        onInfoClick = {
            scope.launch { infoBottomSheetState.expand() }
            showInfoBottomSheet.value = true
        }
    )

    // ON_START is matched but does nothing. Only ON_RESUME reloads and starts the current
    // background video when the screen returns to the foreground.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME, Lifecycle.Event.ON_START -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    initVideoOnBackground(playerState, 2, fromResume= true)
                }
            }

            // Runs the same teardown as back, even if back already ran it. Any exception from a
            // second stop or unbind is caught inside stopPlayer.
            Lifecycle.Event.ON_DESTROY -> {
                stopPlayer(
                    mContext,
                    playerState,
                    playerListener,
                    playlistViewModel,
                    playerViewModel
                )
            }
            else -> {}
        }
    }

    // Observers are tied to lifecycleOwner and removed on dispose, so a new owner does not stack
    // duplicate observers.
    DisposableEffect(lifecycleOwner) {
        playlistViewModel.streakFreezeUsed.observe(lifecycleOwner) {
            // When the LiveData fires true, the used-freeze dialog is shown.
            if (it == true) {
                playerState.showFreezeUsedDialog = true
                // Reset to false so a later observer does not show the dialog again for the same
                // event.
                playlistViewModel.streakFreezeUsed.value = false
            }
        }

        playlistViewModel.streakFreezeIncreased.observe(lifecycleOwner) { freezeIncreased ->
            freezeIncreased?.let { freezeCount ->
                if (freezeCount > 0) {
                    // Picks singular or plural by count: 1 gives "x1 Streak Freeze." and 3 gives
                    // "x3 Streak Freezes."
                    val streakFreezeDialogContent =
                        if (freezeCount > 1) "You now have x$freezeCount Streak Freezes." else "You now have x$freezeCount Streak Freeze."

                    // Resource subtitle, a blank line, then the count sentence.
                    dialogMessage.value =
                        mContext.getString(R.string.freeze_subtitle_increased) + "\n\n" + streakFreezeDialogContent
                    playerState.showFreezeIncreasedDialog = true
                }
            }
        }
        onDispose {
            playlistViewModel.streakFreezeUsed.removeObservers(lifecycleOwner)
            playlistViewModel.streakFreezeIncreased.removeObservers(lifecycleOwner)
        }
    }

    // The dialog writes its visibility back into playerState through setShowDialog.
    if (playerState.showFreezeUsedDialog) {
        PictureAlertDialog(
            image = R.drawable.ic_alert_star,
            title = stringResource(R.string.freeze_title_used),
            text = stringResource(R.string.freeze_subtitle_used),
            setShowDialog = { playerState.showFreezeUsedDialog = it }
        )
    }

    // Shows dialogMessage as filled by the streakFreezeIncreased observer.
    if (playerState.showFreezeIncreasedDialog) {
        PictureAlertDialog(
            image = R.drawable.ic_alert_star,
            title = stringResource(R.string.freeze_title_increased),
            text = dialogMessage.value,
            setShowDialog = { playerState.showFreezeIncreasedDialog = it }
        )
    }

    // Drawn only while the sheet is visible and a service is bound. Its play action is empty here.
    if (infoBottomSheetState.visible) {
        playerState.playerService?.let {
            InfoBottomSheet(
                image = it.currentSession.sessionImageUrl,
                name = it.currentSession.audioFileName ?: "",
                infoText = it.currentSession.sessionInfo ?: "",
                onPlay = {},
                sheetState = infoBottomSheetState,
                sessionUnlock = false
            )
        }
    }

    // Login prompt raised by the favorite star. Confirming starts StartActivity and finishAffinity
    // closes this activity and those below it in the same task.
    if (appStateViewModel.showLoginDialog.value) {
        BasicAlertDialog(
            dialogState = appStateViewModel.showLoginDialog,
            title = stringResource(R.string.favorite),
            text = stringResource(R.string.login_to_favorite),
            rightOnClick = {
                mContext.startActivity(
                    Intent(
                        mContext as Activity,
                        StartActivity::class.java
                    )
                )
                (mContext as Activity).finishAffinity()
            },
            rightText = stringResource(R.string.log_in)
        )
    }

    // Same prompt, raised by the add-to-playlist button in PlayerControls through
    // playerState.showLoginDialog.
    if (playerState.showLoginDialog.value) {
        BasicAlertDialog(
            dialogState = playerState.showLoginDialog,
            title = stringResource(R.string.new_playlist),
            text = stringResource(R.string.login_to_create_playlist),
            rightOnClick = {
                mContext.startActivity(
                    Intent(
                        mContext as Activity,
                        StartActivity::class.java
                    )
                )
                (mContext as Activity).finishAffinity()
            },
            rightText = stringResource(R.string.log_in)
        )
    }

    // Layers, back to front: static image, optional video or frozen frame, then art and controls.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.main_background),
            contentDescription = null,
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
                .pointerInteropFilter {
                    // The static backdrop is the touch surface for swipes and for taps that toggle
                    // the UI.
                    handleTouchAndSwipe(playerState, it, prevX)
                }
        )

        // False when the selected background is the -1 entry, leaving only the static image.
        if (playerState.isBackgroundVisible) {
            if (isBacking.value) {
                // Frozen frame from usePixelCopy; nothing is drawn until the asynchronous copy
                // delivers it.
                playerState.backgroundBitmap?.let {
                    Image(
                        bitmap = it.asImageBitmap(),
                        contentDescription = null,
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop,
                    )
                }
            } else {
                // The factory returns the existing VideoView, so recomposition reuses that one
                // view. Width follows height at 16:9, so an 800 px tall screen gives about 1422
                // px, cropped by the Box.
                AndroidView(
                    factory = { playerState.videoBackground },
                    modifier = Modifier
                        .fillMaxHeight()
                        .aspectRatio(16 / 9f, matchHeightConstraintsFirst = true)
                )
            }
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Takes all height left above the control strip and centers the art in it.
            Box(modifier = Modifier
                .fillMaxSize()
                .weight(1f)) {
                // Fully qualified so the top-level overload is used rather than the ColumnScope
                // extension from the enclosing Column.
                androidx.compose.animation.AnimatedVisibility(
                    visible = playerState.isUiVisible,
                    enter = fadeIn(),
                    exit = fadeOut(),
                    modifier = Modifier
                        .size(300.dp)
                        .align(Alignment.Center)
                ) {
                    // Crossfades when albumCover changes. The logo placeholder shows until the
                    // image loads, and also when the URL is empty.
                    Crossfade(
                        targetState = playerState.albumCover,
                        label = "uiFade",
                        content = { cover ->
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(cover)
                                    .crossfade(true)
                                    .build(),
                                placeholder = painterResource(R.drawable.ic_player_logo),
                                contentDescription = null,
                                contentScale = ContentScale.Fit,
                                alignment = Alignment.Center,
                                modifier = Modifier
                                    .clip(RoundedCornerShape(20.dp))
                                    .size(300.dp)
                                    .shadow(
                                        elevation = animatedShadow,
                                        RoundedCornerShape(20.dp)
                                    )
                            )
                        })
                }
            }

            // Fades with the same isUiVisible flag as the art.
            AnimatedVisibility(
                visible = playerState.isUiVisible,
                enter = fadeIn(),
                exit = fadeOut(),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableNoRipple {}
            ) {
                // Receives the same state objects and listener the service is using.
                PlayerControls(
                    playerState = playerState,
                    playerControlsState = playerControlsState.value,
                    playerListener = playerListener,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Control strip with title and favorite star, repeat counter, previous, play and next buttons,
 * add-to-playlist, and time labels with a seek slider. It reads and writes the PlayerControlsState
 * shared with the listener. It calls the service through playerState.playerService and does
 * nothing while that is null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerControls(
    playerState: PlayerState,
    playerControlsState: PlayerControlsState,
    playerListener: PlaySessionService.PlayerListener,
    modifier: Modifier = Modifier
) {
    val mContext = LocalContext.current
    // The view is used only for the haptic vibrate on long press.
    val vibratorService = LocalView.current
    // Same activity-scoped instances Player uses, so state such as repeatTimes is shared.
    val sessionsViewModel: SessionsViewModel = viewModel(mContext.findActivity() as ViewModelStoreOwner)
    val appStateViewModel: AppStateViewModel = viewModel(mContext.findActivity() as ViewModelStoreOwner)
    val playerViewModel: PlayerViewModel = viewModel(mContext.findActivity() as ViewModelStoreOwner)
    val playlistViewModel: PlaylistViewModel = viewModel(mContext.findActivity() as ViewModelStoreOwner)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(primary60)
            .padding(top = 11.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_note),
                contentDescription = null,
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
                modifier = Modifier.size(16.dp)
            )
            Spacer(modifier = Modifier.width(16.dp))
            // Fades between titles. The width cap is 70 percent of the screen, so a 400 dp screen
            // allows 280 dp. A null title shows the loading string.
            AnimatedContent(
                targetState = playerControlsState.title,
                label = "playerTitle",
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                modifier = Modifier
                    .wrapContentWidth()
                    .requiredWidthIn(max = (screenWidthDp * 0.7).dp)
            ) { title ->
                Text(
                    text = title ?: stringResource(R.string.loading),
                    color = Color.White,
                    fontSize = LocalDim.current.font_size_14,
                    textAlign = TextAlign.Center,
                    softWrap = false,
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            Image(
                painter = if (playerControlsState.isFavorite) painterResource(R.drawable.star_filled) else painterResource(
                    R.drawable.star
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .buttonWord(if (playerControlsState.isFavorite) "Unfavorite" else "Favorite")
                    .clickableNoRipple {
                        // Guests get the login dialog, which Player renders from
                        // AppStateViewModel.
                        if (!AppPreferences.isUserLogged) {
                            appStateViewModel.showLoginDialog.value = true
                            return@clickableNoRipple
                        }

                        // Adds or removes favorites only. The star redraws when Player's effect
                        // recomputes isFavorite from the updated favorites list.
                        playerState.playerService?.let {
                            if (playerControlsState.isFavorite) {
                                sessionsViewModel.removeFavorites(it.currentSession)
                            } else {
                                sessionsViewModel.addToFavorites(it.currentSession)
                            }
                        }
                    }
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Repeat control. A tap raises the count and a long press resets it to 1.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.combinedClickableNoRipple(
                    onLongClick = {
                        vibratorService.vibrate()
                        playerViewModel.repeatTimes.value = 1
                        playerState.playerService?.initSessionsList(
                            playerViewModel.playlist.toList(),
                            playerViewModel.repeatTimes.value
                        )
                    },
                    onClick = {
                        playerViewModel.repeatTimes.value++
                        if (playerViewModel.repeatTimes.value > 30) {
                            playerViewModel.repeatTimes.value = 1
                        }
                        playerState.playerService?.initSessionsList(
                            playerViewModel.playlist.toList(),
                            playerViewModel.repeatTimes.value
                        )
                    }
                )
            ) {
                Text(
                    text = "${playerViewModel.repeatTimes.value}x",
                    color = Color.White,
                    fontSize = LocalDim.current.font_size_14,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.width(26.dp),
                    fontWeight = FontWeight.Bold,
                    lineHeight = 14.sp
                )
                // Label only; the surrounding Column handles the gestures.
                Image(
                    painter = painterResource(R.drawable.ic_repeat),
                    contentDescription = null,
                    modifier = Modifier.width(18.dp).buttonWord("Repeat")
                )
            }

            Spacer(modifier = Modifier.width(35.dp))

            // Previous session, delegated to the service.
            Image(
                painter = painterResource(R.drawable.ic_previous),
                contentDescription = null,
                modifier = Modifier
                    .size(36.dp)
                    .buttonWord("Previous")
                    .clickableNoRipple { playerState.playerService?.playPreviousSession() }
            )

            Spacer(modifier = Modifier.width(19.dp))

            // The icon is set by the listener's play and pause callbacks, and the accessibility
            // word follows that icon.
            Image(
                painter = painterResource(playerState.playButtonImage),
                contentDescription = null,
                modifier = Modifier
                    .size(55.dp)
                    .buttonWord(if (playerState.playButtonImage == R.drawable.ic_pause) "Pause" else "Play")
                    .clickableNoRipple {
                        playerState.playerService?.let {
                            // Once the playlist has finished, a tap clears the flag and starts the
                            // next session instead of toggling pause.
                            if (it.isPlaylistComplete) {
                                it.isPlaylistComplete = false
                                it.playNextSession()
                            } else {
                                it.playOrPause()
                            }
                        }
                    }
            )

            Spacer(modifier = Modifier.width(19.dp))

            // Next session, delegated to the service.
            Image(
                painter = painterResource(R.drawable.ic_next),
                contentDescription = null,
                modifier = Modifier
                    .size(36.dp)
                    .buttonWord("Next")
                    .clickableNoRipple { playerState.playerService?.playNextSession() })

            Spacer(modifier = Modifier.width(35.dp))

            // Opens the add-to-playlist screen for the current session.
            Image(
                painter = painterResource(R.drawable.ic_add__to_playlist_1_),
                contentDescription = null,
                modifier = Modifier
                    .size(26.dp)
                    .buttonWord("Playlist")
                    .clickableNoRipple {
                        // Guests get the playlist login dialog handled in Player.
                        if (!AppPreferences.isUserLogged) {
                            playerState.showLoginDialog.value = true
                            return@clickableNoRipple
                        }

                        // Without a network, only a toast is shown and playback continues.
                        if (!appStateViewModel.networkHandler.isConnected) {
                            mContext.makeToast(mContext.getString(R.string.no_internet_connection))
                            return@clickableNoRipple
                        }

                        // Playback is reported, stopped and unbound before navigating, the same
                        // teardown used when leaving the screen.
                        stopPlayer(
                            mContext,
                            playerState,
                            playerListener,
                            playlistViewModel,
                            playerViewModel
                        )

                        // onlyIfResumed drops navigation requests made while this entry is not
                        // resumed, such as a repeated tap during the transition.
                        playerState.playerService?.let { it1 ->
                            playerState.navigator.navigate(
                                PlaylistAddDestination(it1.currentSession),
                                onlyIfResumed = true
                            )
                        }
                    })
        }
        Spacer(modifier = Modifier.height(19.dp))

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Elapsed time on the left, total on the right, both formatted as m:ss.
                Text(
                    text = playerControlsState.currentTime,
                    color = Color.White,
                    fontSize = LocalDim.current.font_size_14,
                    lineHeight = 15.sp
                )
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f))
                Text(
                    text = playerControlsState.totalTime,
                    color = Color.White,
                    fontSize = LocalDim.current.font_size_14,
                    lineHeight = 15.sp
                )
            }
            // onValueChange sets isSliding so the periodic progress update stops overwriting the
            // dragged value, and it keeps the time label live. The seek is sent once, on release,
            // before isSliding is cleared.
            Slider(
                value = playerControlsState.seekbarValue,
                onValueChange = {
                    playerControlsState.isSliding = true
                    playerControlsState.seekbarValue = it
                    playerControlsState.currentTime = formatDurationToTime(it.toInt())
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(18.dp)
                    .padding(horizontal = 10.dp),
                colors = SliderDefaults.colors(
                    thumbColor = Color.White,
                    activeTrackColor = Color.White,
                    inactiveTrackColor = darkGrey
                ),
                onValueChangeFinished = {
                    playerState.playerService?.seekTo(playerControlsState.seekbarValue.toInt())
                    playerControlsState.isSliding = false
                },
                valueRange = playerControlsState.sliderRange,
                thumb = {
                    SliderDefaults.Thumb(
                        remember { MutableInteractionSource() },
                        Modifier.size(0.dp)
                    )
                }
            )
        }
    }
}

/**
 * Builds the callback object the playback service calls. It only writes into the state objects and
 * view models captured here, so it must be built with the same instances the UI reads.
 */
private fun getPlayerListener(
    playerState: PlayerState,
    playerControlsState: PlayerControlsState,
    playlistViewModel: PlaylistViewModel,
    appStateViewModel: AppStateViewModel,
    sessionsViewModel: SessionsViewModel,
    infoBottomSheetState: BottomSheetState,
    scope: CoroutineScope,
    playerViewModel: PlayerViewModel,
): PlaySessionService.PlayerListener {
    return object : PlaySessionService.PlayerListener {
        /**
         * Resets the top bar info state and the whole control strip for the new session.
         */
        override fun onSessionStart(session: SessionItem) {
            TopBarManager.shouldShowInfo.value = session.sessionInfo
            TopBarManager.onInfoClick = { scope.launch { infoBottomSheetState.expand() } }

            // For a one-session playlist, each new start while the status is not Idle lowers the
            // repeat label by one, never below 1. Example: playing one session 3x shows 2x on the
            // second start.
            if (playerViewModel.playlist.size == 1 && playerViewModel.repeatTimes.value > 1 && playerState.playerService?.playerStatus != PlayerStatus.Idle) {
                playerViewModel.repeatTimes.value--
            }

            // The range is 0 to the session duration, or 0..0 when the duration is missing. Its
            // unit is the one formatDurationToTime splits into minutes and seconds.
            playerControlsState.sliderRange = 0f..(session.duration ?: 0f)
            playerControlsState.currentTime = formatDurationToTime(0)
            playerControlsState.totalTime =
                formatDurationToTime(session.duration?.toInt() ?: 0)
            playerControlsState.title = session.audioFileName
            // An empty string when there is no image, which makes the art fall back to its
            // placeholder.
            playerState.albumCover = session.sessionImageUrl ?: ""
            // Star state for the new session, from the loaded favorites.
            playerControlsState.isFavorite = sessionsViewModel.isFavorite(session)
        }

        override fun onSessionPlay() {
            // The pause icon is shown while playing.
            playerState.playButtonImage = R.drawable.ic_pause
        }

        override fun onSessionPause() {
            // The play icon is shown while paused.
            playerState.playButtonImage = R.drawable.ic_play_player
        }

        /**
         * Saves the session and its progress as an activity record through PlaylistViewModel.
         */
        override fun onSaveSessionActivity(session: SessionItem, currentProgress: Int) {
            playlistViewModel.insertSessionInActivity(session, currentProgress)
        }

        override fun onSessionBuffering() {}

        /**
         * Sends a listen only above MIN_PERCENT_TO_SEND_LISTENED. A missing service counts as 0
         * percent.
         */
        override fun onSessionEnded(session: SessionItem) {
            if ((playerState.playerService?.currentSessionPercent ?: 0) > Constants.MIN_PERCENT_TO_SEND_LISTENED) {
                playlistViewModel.sendListenSessionToServer(
                    session,
                    playerState.context.getString(R.string.app_name_server)
                )
            }
        }

        override fun onPlaylistComplete() {
            // The completion toast is shown only for playlists of more than one session; the play
            // icon is reset either way.
            if (playerViewModel.playlist.size > 1) {
                playerState.context.makeToast(playerState.context.getString(R.string.playlist_complete))
            }

            playerState.playButtonImage = R.drawable.ic_play_player
        }

        override fun onSessionProgress() {
            onSessionProgressUpdate(playerState, playerControlsState)
        }

        /**
         * Every error is shown as a toast. The screen closes for the no-internet message while
         * progress is below 2, or for the literal "Empty playlist"; both are matched by exact
         * string equality.
         */
        override fun onSessionError(message: String) {
            playerState.context.makeToast(message)
            if (message == playerState.context.getString(R.string.no_internet) && (playerState.playerService?.progress
                    ?: 0) < 2
            ) {
                playerState.navigator.popBackStack()
            } else if (message == "Empty playlist") {
                playerState.navigator.popBackStack()
            }
        }

        /**
         * Lowers the repeat count, never below 1.
         */
        override fun decrementRepeatCounter() {
            if (playerViewModel.repeatTimes.value > 1) {
                playerViewModel.repeatTimes.value--
            }
        }
    }
}

/**
 * Shared by the per-second poll and onSessionProgress. It does nothing without a bound service or
 * while the user drags the slider.
 */
private fun onSessionProgressUpdate(playerState: PlayerState, playerControlsState: PlayerControlsState) {
    playerState.playerService?.let {
        if (!playerControlsState.isSliding) {
            playerControlsState.seekbarValue = it.progress.toFloat()
            playerControlsState.currentTime = formatDurationToTime(it.progress)
        }
    }
}

/**
 * Splits whole seconds into minutes and two-digit seconds, with no hour field: 125 gives 2:05 and
 * 3600 gives 60:00.
 */
fun formatDurationToTime(duration: Int): String {
    val minutes = (duration / 60).toString()
    var seconds: String

    (duration % 60).toString().also { seconds = it }
    // Pads a single digit, so 7 seconds becomes 07.
    if (seconds.length == 1) seconds = "0$seconds"

    return "$minutes:$seconds"
}

/**
 * swipeDirection 0 steps back, 1 steps forward, and any other value keeps the current index. The
 * index is changed in place on playerState before it is used, so callers must check the list
 * bounds first, as handleTouchAndSwipe does.
 */
private fun initVideoOnBackground(playerState: PlayerState, swipeDirection: Int, fromResume: Boolean) {
    val position = when (swipeDirection) {
        0 -> {
            /*  previous */
            playerState.indexOfCurrentBackground -= 1
            playerState.indexOfCurrentBackground
        }

        1 -> {
            /*  next */
            playerState.indexOfCurrentBackground += 1
            playerState.indexOfCurrentBackground
        }

        else -> {
            /* onResume & first init */
            playerState.indexOfCurrentBackground
        }
    }

    // The -1 entry hides the video layer and returns before touching the VideoView.
    if (playerState.listOfBackgrounds[position] == -1) {
        playerState.isBackgroundVisible = false
        return
    } else {
        playerState.isBackgroundVisible = true
    }

    val videoChanger = playerState.videoBackground

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // On API 26 and above, the background video requests no audio focus, so it does not take
        // focus from session audio.
        videoChanger.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
    }

    // android.resource URI built from the package name and the raw resource id.
    val uri =
        Uri.parse("android.resource://" + playerState.context.findActivity().packageName + "/" + playerState.listOfBackgrounds[position].toString())
    videoChanger.setVideoURI(uri)
    // Once prepared, the clip loops and is scaled to fill the view with cropping.
    videoChanger.setOnPreparedListener { mp ->
        mp.setLooping(true)
        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
    }
    videoChanger.start()
}

/**
 * Classifies a backdrop touch by the horizontal distance between down and up. A right drag over
 * 300 px shows the previous video and a left drag over 300 px the next. Under 50 px either way
 * toggles the UI, and 50 to 300 px does nothing. Example: down at 100 and up at 450 gives +350, a
 * previous swipe.
 */
fun handleTouchAndSwipe(playerState: PlayerState, event: MotionEvent, prevX: MutableFloatState): Boolean {
    when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            prevX.floatValue = event.x
            // Claiming DOWN is what makes the matching MOVE and UP events arrive.
            return true
        }

        MotionEvent.ACTION_UP -> {
            if ((event.x - prevX.floatValue) > 0) {
                if (kotlin.math.abs(event.x - prevX.floatValue) > 300) {
                    // At the first video there is nothing earlier, so no step is taken.
                    if (playerState.indexOfCurrentBackground == 0) {
                        return false
                    }
                    initVideoOnBackground(playerState, 0, false)
                    // The new index is persisted so the same video is chosen next time.
                    AppPreferences.playerBackground = playerState.indexOfCurrentBackground
                } else if (kotlin.math.abs(event.x - prevX.floatValue) < 50) {
                    playerState.isUiVisible = !playerState.isUiVisible
                }
            } else {
                if (kotlin.math.abs(event.x - prevX.floatValue) < 50) {
                    playerState.isUiVisible = !playerState.isUiVisible
                } else if (kotlin.math.abs(event.x - prevX.floatValue) > 300) {
                    // At the last entry there is nothing further, so no step is taken.
                    if (playerState.indexOfCurrentBackground == playerState.listOfBackgrounds.size - 1) {
                        return true
                    }
                    initVideoOnBackground(playerState, 1, false)
                    AppPreferences.playerBackground = playerState.indexOfCurrentBackground
                }
            }
            return true
        }

        // MOVE is consumed but ignored; only the end points matter.
        MotionEvent.ACTION_MOVE -> {
            return true
        }
    }
    // Other actions, such as cancel, are left unconsumed.
    return false
}

/**
 * Copies the SurfaceView's current frame into a new bitmap of the view's size. The copy is
 * asynchronous. The callback runs on a temporary thread that quits after the result, and it is
 * called only on success. A zero width or height makes createBitmap throw
 * IllegalArgumentException, which sends null at once.
 */
fun usePixelCopy(videoView: SurfaceView, callback: (Bitmap?) -> Unit) {
    try {
        val bitmap = Bitmap.createBitmap(
            videoView.width, videoView.height, Bitmap.Config.ARGB_8888
        )

        val handlerThread = HandlerThread("PixelCopier")
        handlerThread.start()

        PixelCopy.request(
            videoView, bitmap, { copyResult ->
                if (copyResult == PixelCopy.SUCCESS) {
                    callback(bitmap)
                }
                handlerThread.quitSafely()
            }, Handler(handlerThread.looper)
        )
    } catch (e: IllegalArgumentException) {
        callback(null)
        e.printStackTrace()
    }
}

/**
 * Teardown used by back, destroy and the playlist button. Its order is: report the listen, send
 * total play time, save activity, drop the listener, pause, then stop and unbind the service.
 */
private fun stopPlayer(
    context: Context,
    playerState: PlayerState,
    playerListener: PlaySessionService.PlayerListener,
    playlistViewModel: PlaylistViewModel,
    playerViewModel: PlayerViewModel,
) {
    try {
        playerState.playerService?.let {
            // Same threshold that onSessionEnded checks again before sending.
            if (it.currentSessionPercent > Constants.MIN_PERCENT_TO_SEND_LISTENED) {
                playerListener.onSessionEnded(it.currentSession)
            }
            // Sends the accumulated play time with the server-side app name.
            playlistViewModel.addSecondsToServer(
                it.totalPlayTime,
                context.getString(R.string.app_name_server)
            )
            it.saveSessionActivity()
            it.invalidateListener()

            it.exoPlayer.pause()
        }

        // stopService and unbindService use the intent and connection kept in PlayerViewModel.
        // When the connection is no longer bound, unbindService throws IllegalArgumentException.
        // That can happen when several exits run, and the catch below absorbs it.
        val sessionServiceIntent = playerViewModel.sessionServiceIntent

        context.findActivity().stopService(sessionServiceIntent)
        context.findActivity().unbindService(playerViewModel.sessionServiceConnection)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
