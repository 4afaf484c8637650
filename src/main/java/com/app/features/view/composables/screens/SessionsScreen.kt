/*
 * The dashboard's start screen: it lists sessions by category, together with the user's activity
 * figures and several streak and feedback dialogs. It gathers seven activity-scoped view models
 * into SessionViewModels, plus PlayerViewModel, and shares a SessionState from SessionsViewModel
 * and one remembered LoadingAndDialogState with the helpers below. The first LaunchedEffect wires
 * download callbacks and observers; the second asks for all sessions. Every non-empty sessions
 * list that arrives goes through renderSessions, which rebuilds the category list and has
 * SessionStateViewModel render the current category. Dialog flags raised by the observers are read
 * by SessionsScreenDialogs.
 */
package com.app.features.view.composables.screens

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.app.R
import com.app.core.extension.findActivity
import com.app.core.extension.makeToast
import com.app.core.extension.observe
import com.app.core.extension.startActionViewWithUri
import com.app.features.model.CategoryItem
import com.app.features.model.DownloadedSessionItem
import com.app.features.model.SessionItem
import com.app.features.util.AnalyticsManager
import com.app.features.util.ApptentiveManager
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.util.DownloadMonitoringManager
import com.app.features.util.NavDrawerManager
import com.app.features.util.SessionDownloadListenerBuilder
import com.app.features.util.SessionManager
import com.app.features.util.TopBarManager
import com.app.features.view.activity.MainActivity
import com.app.features.view.composables.components.BackgroundImage
import com.app.features.view.composables.components.CategoryPickerRow
import com.app.features.view.composables.components.LoadingLayout
import com.app.features.view.composables.components.SessionColumn
import com.app.features.view.composables.destinations.BillingPageDestination
import com.app.features.view.composables.destinations.PlayerDestination
import com.app.features.view.composables.destinations.ReminderDestination
import com.app.features.view.composables.destinations.SearchScreenDestination
import com.app.features.view.composables.destinations.SessionsScreenDestination
import com.app.features.view.composables.destinations.SupportDestination
import com.app.features.view.composables.dialogs.ApptentivePopupDialog
import com.app.features.view.composables.dialogs.ApptentiveReminderDialog
import com.app.features.view.composables.dialogs.DeleteSessionDialog
import com.app.features.view.composables.dialogs.InfoBottomSheet
import com.app.features.view.composables.dialogs.PictureAlertDialog
import com.app.features.view.composables.navigation.DashboardNavGraph
import com.app.features.view.composables.navigation.MainDestinationsNavigator
import com.app.features.view.dialog.shareApp
import com.app.features.viewModel.AchievementGroupViewModel
import com.app.features.viewModel.AppStateViewModel
import com.app.features.viewModel.LoadingAndDialogState
import com.app.features.viewModel.MigrationViewModel
import com.app.features.viewModel.PlayerViewModel
import com.app.features.viewModel.SessionState
import com.app.features.viewModel.SessionStateViewModel
import com.app.features.viewModel.SessionViewModels
import com.app.features.viewModel.SessionsViewModel
import com.app.features.viewModel.SharedDataViewModel
import com.app.features.viewModel.YourPlaylistsViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.io.File
import com.app.ui.theme.LocalDim

@DashboardNavGraph(start = true)
@Composable
fun SessionsScreen(
    mainNavigator: MainDestinationsNavigator,
    navController: NavController
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    // Every view model below comes from the activity's store, so each is shared with any screen
    // using the same owner and survives navigation away from this one.
    val owner = context.findActivity() as ViewModelStoreOwner
    val navigator = mainNavigator.navigator

    val sessionViewModels = SessionViewModels(
        viewModel<SessionsViewModel>(owner),
        viewModel<MigrationViewModel>(owner),
        viewModel<SharedDataViewModel>(owner),
        viewModel<YourPlaylistsViewModel>(owner),
        viewModel<AppStateViewModel>(owner),
        viewModel<AchievementGroupViewModel>(owner),
        viewModel<SessionStateViewModel>(owner),
    )
    val sessionsViewModel = sessionViewModels.sessionsViewModel
    val appStateViewModel = sessionViewModels.appStateViewModel
    val sessionStateViewModel = sessionViewModels.sessionStateViewModel
    val playerViewModel = viewModel<PlayerViewModel>(owner)
    val sessionState = sessionsViewModel.sessionState

    val loadingAndDialogState = remember {
        // Created once per composition of this screen. The observers and dialogs change its fields
        // in place instead of replacing it, and only getAllSessions' callback receives the
        // MutableState itself.
        mutableStateOf(LoadingAndDialogState(false, false, false, false, true, false, false, false))
    }
    val dialogs = loadingAndDialogState.value
    // Holds the count reported by streakFreezeIncreased, so the dialog text can still show it
    // after that value has been reset to 0.
    val freezeCount = remember { mutableIntStateOf(0) }
    val isShareActivityDone = remember { mutableStateOf(true) }
    // Any return from the share activity, whatever its result code, sets isShareActivityDone back
    // to true; shareApp receives both this launcher and the flag.
    val shareLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        isShareActivityDone.value = true
    }

    TopBarManager.SetupTopBar(
        title = context.getString(R.string.app_name),
        leftIcon = R.drawable.ic_menu,
        leftOnClick = SessionsScreenSessionsScreenClosure,
        rightIcon = R.drawable.ic_search_light,
        rightOnClick = { navigator.navigate(SearchScreenDestination, onlyIfResumed = true) },
        isEnabled = appStateViewModel.navigationEnabled
    )

    // Back first closes an open drawer. Otherwise it asks the host activity, which the cast
    // requires to be MainActivity, to show its exit dialog.
    BackHandler {
        if (NavDrawerManager.isOpen()) SessionsScreenSessionsScreenClosure30()
        else (context.findActivity() as MainActivity).showExitDialog()
    }

    LaunchedEffect(Unit) {
        // Runs once on entry, in this order: record this screen as the selected dashboard tab,
        // pass the stored category list to initCategoryList, start download monitoring on the
        // shown list and register the download listener. Then come the migrations, the observers
        // and, for a logged-in user, the sync calls.
        appStateViewModel.dashboardScreenSelected = SessionsScreenDestination
        sessionsViewModel.initCategoryList(appStateViewModel.categoryList)
        DownloadMonitoringManager.startMonitoring(sessionState.sessionsList)
        SessionManager.registerListener(
            SessionDownloadListenerBuilder()
                .setOnDownloadCompletedCallback { id ->
                    sessionsViewModel.sessionsList.value?.find { it.id == id }?.let {
                        sessionsViewModel.insertSessionInDownloads(DownloadedSessionItem(it))
                        sessionStateViewModel.updateSession(it, sessionState.sessionsList)
                    }
                }
                .setOnDownloadFailedCallback { id ->
                    sessionState.sessionsList.find { it.id == id }?.let {
                        context.makeToast("Failed to download ${it.audioFileName}")
                        sessionStateViewModel.updateSession(it, sessionState.sessionsList)
                    }
                }
                .build()
        )
        AnalyticsManager.trackOpenPage("Sessions")
        sessionViewModels.migrationViewModel.firstTimeMigration()

        lifecycleOwner.observe(sessionsViewModel.sessionsList) { list ->
            if (list.isNullOrEmpty()) return@observe
            dialogs.showError = false // a failure seen before the stored catalogue came
            renderSessions(context, list, sessionState, dialogs, sessionViewModels)
            with(sessionViewModels.migrationViewModel) {
                playlistMigration(list)
                activityMigration(list)
                downloadsMigration(list)
            }
        }
        lifecycleOwner.observe(sessionsViewModel.failure) {
            // The error screen appears only while no sessions are shown; a failure that arrives
            // after sessions are on screen leaves them as they are.
            if (it != null && sessionState.sessionsList.isEmpty()) {
                dialogs.showLoading = false
                dialogs.showError = true
            }
        }
        lifecycleOwner.observe(sessionsViewModel.userActivity) { sessionState.userActivityState = it }
        lifecycleOwner.observe(sessionsViewModel.streakFreezeUsed) {
            // Each one-shot flag is reset right after it raises its dialog, so the held value
            // cannot raise that dialog again when it is observed anew.
            if (it == true) {
                dialogs.showUsedStreakFreezeDialog = true
                sessionsViewModel.streakFreezeUsed.value = false
            }
        }
        lifecycleOwner.observe(sessionsViewModel.streakFreezeIncreased) {
            // Only positive counts raise the dialog. For example, 3 is stored in freezeCount, the
            // dialog reads "x3 Streak Freezes", and the source is reset to 0.
            if (it != null && it > 0) {
                freezeCount.intValue = it
                dialogs.showIncreaseStreakDialog = true
                sessionsViewModel.streakFreezeIncreased.value = 0
            }
        }
        lifecycleOwner.observe(sessionsViewModel.dayStreakCanBeSavedWithShare) {
            if (it == true) {
                dialogs.showSaveDayStreakDialog = true
                sessionsViewModel.dayStreakCanBeSavedWithShare.value = false
            }
        }

        // Sync, profile and favorites are fetched only for a logged-in user; the profile request
        // passes this app's server name.
        if (AppPreferences.isUserLogged()) {
            sessionsViewModel.initalSync()
            sessionsViewModel.getUserProfile(context.getString(R.string.app_name_server))
            sessionsViewModel.getFavorites()
        }
    }

    LaunchedEffect(Unit) {
        // A LaunchedEffect of its own, keyed on Unit, so it runs once per entry. The retry button
        // below builds the same kind of callback from loadingAndDialogState.
        sessionsViewModel.getAllSessions(SessionsScreenSessionsScreenClosure32x1x1(loadingAndDialogState))
    }

    SessionsScreenDialogs(context, navigator, dialogs, sessionState, sessionViewModels, freezeCount.intValue) {
        shareApp(context, "ACTION_SHARE_FOR_STREAK", shareLauncher, isShareActivityDone)
    }

    // Composed only while the sheet state is visible. sessionUnlock treats a missing free flag as
    // locked unless the user is subscribed, and Play closes the sheet before starting the session.
    if (sessionState.bottomSheetState.visible) {
        val item = sessionState.bottomSheetSessionItem
        InfoBottomSheet(
            item.sessionImageUrl,
            item.audioFileName ?: "",
            item.sessionInfo ?: "",
            onPlay = {
                closeBottomSheet(coroutineScope, sessionState.bottomSheetState)
                playSession(item, sessionsViewModel, sessionViewModels.sharedDataViewModel, navigator, playerViewModel)
            },
            sheetState = sessionState.bottomSheetState,
            sessionUnlock = (item.free ?: false) || AppPreferences.isUserSubscribed()
        )
    }

    Box(modifier = Modifier.fillMaxSize()) {
        BackgroundImage()
        // The default background is always drawn. The shown category's image is laid over it at
        // 40% opacity once renderSessions or the category picker has set one.
        if (sessionState.backgroundImage.isNotEmpty()) {
            AsyncImage(
                model = sessionState.backgroundImage,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                alpha = 0.4f,
                modifier = Modifier.fillMaxSize()
            )
        }

        Column(modifier = Modifier.fillMaxSize()) {
            // The activity row needs both loaded activity figures and a logged-in user.
            sessionState.userActivityState?.let {
                if (AppPreferences.isUserLogged()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        ActivityCell(Modifier.weight(1f).drawBehind(SessionsScreenSessionsScreenClosure31x2x1), it.sessions, stringResource(R.string.SESSIONS))
                        ActivityCell(Modifier.weight(1f).drawBehind(SessionsScreenSessionsScreenClosure31x2x3), it.dayStreak, "day streak")
                        // Whole minutes by integer division, so 150 seconds shows as 2.
                        ActivityCell(Modifier.weight(1f), it.seconds / 60, "minutes")
                    }
                }
            }

            // The picker appears only once categories exist. A chosen category goes to
            // initItemsFromCategory, and its image becomes the background.
            if (appStateViewModel.categoryList.isNotEmpty()) {
                CategoryPickerRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = LocalDim.current.dimens_16),
                    initItemFun = { category: CategoryItem ->
                        sessionStateViewModel.initItemsFromCategory(category, sessionState, sessionViewModels)
                    },
                    initBackGroundFun = { sessionState.backgroundImage = it }
                )
            }

            // A locked session shows a toast and opens the billing page. Remove stores the session
            // before opening the delete dialog, because the dialog reads
            // sessionSelectedForDeletion on confirm. Info sets the sheet's item before peeking the
            // sheet.
            SessionColumn(
                modifier = Modifier.fillMaxSize(),
                state = appStateViewModel.sessionsColumnState,
                collection = sessionState.sessionsList,
                clickOnDownload = SessionsScreenSessionsScreenClosure31x3x3x1,
                clickOnPlay = {
                    playSession(it, sessionsViewModel, sessionViewModels.sharedDataViewModel, navigator, playerViewModel)
                },
                clickOnLocked = {
                    context.makeToast(context.getString(R.string.session_is_locked))
                    navigator.navigate(BillingPageDestination, onlyIfResumed = true)
                },
                clickOnRemove = {
                    sessionState.sessionSelectedForDeletion = it
                    dialogs.showDeleteSessionDialog.value = true
                },
                addMonitoringForId = SessionsScreenSessionsScreenClosure31x3x3x5,
                removeMonitoringForPosition = SessionsScreenSessionsScreenClosure31x3x3x6,
                infoBottomSheetListener = {
                    sessionState.bottomSheetSessionItem = it
                    peekBottomSheet(coroutineScope, sessionState.bottomSheetState)
                }
            )
        }

        if (dialogs.showLoading) LoadingLayout(false, Color.White)

        // Retry clears the error, shows loading and asks for all sessions again, with a new
        // callback of the same kind as the first request.
        if (dialogs.showError) {
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.error_occurred_reload_page),
                    color = Color.White,
                    fontSize = LocalDim.current.font_size_15,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(16.dp))
                Button(
                    onClick = {
                        dialogs.showError = false
                        dialogs.showLoading = true
                        sessionsViewModel.getAllSessions(SessionsScreenSessionsScreenClosure32x1x1(loadingAndDialogState))
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                    content = `ComposableSingletons$SessionsScreenKt`.lambda_1
                )
            }
        }
    }
}

/** Categories in their order, each with the picture of its sessions */
private fun renderSessions(
    context: android.content.Context,
    list: List<SessionItem>,
    sessionState: SessionState,
    loadingAndDialogState: LoadingAndDialogState,
    sessionViewModels: SessionViewModels
) {
    // Sessions without a category are skipped. distinctBy keeps the first session of each
    // category, so its order and image stand for all of them; a missing order counts as 0 and a
    // missing image as empty. Example: A (Sleep, 2), B (Focus, 1), C (Sleep, 5) give Focus then
    // Sleep, and C's order is ignored. sortedBy is stable, so equal orders keep their list order.
    val categoryList = sessionViewModels.appStateViewModel.categoryList
    val categories = list.filter { it.category != null }
        .distinctBy { it.category }
        .map { CategoryItem(it.category!!, it.categoryOrder ?: 0, it.categoryImageUrl ?: "") }
        .sortedBy { it.order }
    // The shared list is cleared and refilled only when the categories differ, so an unchanged
    // catalogue leaves it untouched.
    if (categories != categoryList.toList()) {
        categoryList.clear()
        categoryList.addAll(categories)
    }
    val page = sessionViewModels.appStateViewModel.sessionsPagerPage
    // The pager's page picks the category, and a page past the end falls back to the first one.
    // With no categories the whole list is rendered and the background is left unchanged.
    val category = categoryList.getOrNull(page) ?: categoryList.firstOrNull()
    sessionViewModels.sessionStateViewModel.renderListOfSessions(
        context,
        category?.let { c -> list.filter { it.category == c.name } } ?: list,
        sessionState,
        loadingAndDialogState,
        sessionViewModels
    )
    category?.let { sessionState.backgroundImage = it.imageUrl }
}

@Composable
private fun ActivityCell(modifier: Modifier, value: Int, label: String) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = value.toString(), color = Color.White, fontSize = LocalDim.current.font_size_18)
        Text(text = label, color = Color.White, fontSize = LocalDim.current.font_size_12)
    }
}

@Composable
private fun SessionsScreenDialogs(
    context: android.content.Context,
    navigator: DestinationsNavigator,
    dialogs: LoadingAndDialogState,
    sessionState: SessionState,
    sessionViewModels: SessionViewModels,
    freezeCount: Int,
    onShareForStreak: () -> Unit
) {
    if (dialogs.showDeleteSessionDialog.value) {
        DeleteSessionDialog(dialogs.showDeleteSessionDialog) {
            // On confirm, the downloads record and the stored downloaded-file entry (id -1 when
            // null) are removed first, then the file named by the session id in filesDir. The
            // shown session is updated only when that file was deleted; otherwise a toast reports
            // it.
            sessionState.sessionSelectedForDeletion?.let {
                sessionViewModels.sessionsViewModel.deleteSessionItemFromDownloads(it)
                AppPreferences.removeDownloadedFile(it.id ?: -1)
                if (File(context.findActivity().filesDir, it.id.toString()).delete()) {
                    sessionViewModels.sessionStateViewModel.updateSession(it, sessionState.sessionsList)
                } else {
                    context.makeToast(context.getString(R.string.media_is_not_deleted))
                }
            }
        }
    }
    if (dialogs.showUsedStreakFreezeDialog) {
        PictureAlertDialog(
            setShowDialog = { dialogs.showUsedStreakFreezeDialog = it },
            image = R.drawable.ic_alert_star,
            title = stringResource(R.string.freeze_title_used),
            text = stringResource(R.string.freeze_subtitle_used)
        )
    }
    if (dialogs.showIncreaseStreakDialog) {
        PictureAlertDialog(
            setShowDialog = { dialogs.showIncreaseStreakDialog = it },
            image = R.drawable.ic_alert_star,
            title = stringResource(R.string.freeze_title_increased),
            text = stringResource(R.string.freeze_subtitle_increased) + "\n\n" +
                if (freezeCount > 1) "You now have x$freezeCount Streak Freezes." else "You now have x$freezeCount Streak Freeze."
        )
    }
    // Confirming runs onShareForStreak, which the screen wires to shareApp with the streak share
    // action.
    if (dialogs.showSaveDayStreakDialog) {
        PictureAlertDialog(
            setShowDialog = { dialogs.showSaveDayStreakDialog = it },
            image = R.drawable.ic_alert_star,
            title = "Save your day streak",
            text = "You missed a day. Share the app to keep your day streak going.",
            confirmText = stringResource(R.string.share),
            cancelText = stringResource(R.string.cancel),
            onConfirm = { onShareForStreak() }
        )
    }
    // Positive opens the store rating link from resources; negative goes to Support.
    if (dialogs.showApptentiveSupportPopup.value) {
        ApptentivePopupDialog(
            dialogState = dialogs.showApptentiveSupportPopup,
            positiveCallback = { context.startActionViewWithUri(context.getString(R.string.appStoreRateUrlGoogle)) },
            negativeCallback = { navigator.navigate(SupportDestination, onlyIfResumed = true) }
        )
    }
    // Positive opens the reminder screen; negative only sets reminderDismissed in Constants.
    if (dialogs.showApptentiveReminderPopup.value) {
        ApptentiveReminderDialog(
            dialogState = dialogs.showApptentiveReminderPopup,
            onPositiveCallback = { navigator.navigate(ReminderDestination, onlyIfResumed = true) },
            onNegativeCallback = { Constants.reminderDismissed = true }
        )
    }
}

/** Shows the rating pop-up when its counters say so, else the reminder pop-up when they say so */
fun checkApptentivePopUp(loadingAndDialogState: LoadingAndDialogState) {
    // At most one pop-up is raised per call. The support check wins, and the reminder check is not
    // made when it passes.
    if (ApptentiveManager.checkToShowSupportPopup()) {
        loadingAndDialogState.showApptentiveSupportPopup.value = true
    } else if (ApptentiveManager.checkToShowReminderPopup()) {
        loadingAndDialogState.showApptentiveReminderPopup.value = true
    }
}

/** Plays the session alone in the player */
fun playSession(
    item: SessionItem,
    sessionsViewModel: SessionsViewModel,
    sharedDataViewModel: SharedDataViewModel,
    navigator: DestinationsNavigator,
    playerViewModel: PlayerViewModel
) {
    // The session becomes the only item in both the shared selection and the player's playlist.
    // onlyIfResumed drops the navigation when the current entry is not resumed.
    sharedDataViewModel.selectSessions(listOf(item))
    playerViewModel.setPlaylistToPlay(listOf(item))
    navigator.navigate(PlayerDestination(), onlyIfResumed = true)
}
