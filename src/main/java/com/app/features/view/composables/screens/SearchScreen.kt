/*
 * Shows a search screen that filters the session list by audio file name as the user types, and
 * lists the matches with download, play, locked, delete and info actions. The results live in
 * appStateViewModel.searchResult, an activity-scoped list that each keystroke clears and refills.
 * The query and the results are also copied into the SessionsViewModel held as playerViewModel, so
 * reopening the screen restores them. On first composition the screen registers a listener with
 * SessionManager, starts download monitoring on the result list, seeds the results and then
 * focuses the field. On ON_DESTROY the saved query and results are wiped, and further saving is
 * blocked.
 */
package com.app.features.view.composables.screens

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.R
import com.app.core.extension.closeKeyboardAndDo
import com.app.core.extension.findActivity
import com.app.core.extension.makeToast
import com.app.features.model.SessionItem
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.DownloadMonitoringManager
import com.app.features.util.NavDrawerManager
import com.app.features.util.SessionManager
import com.app.features.util.TopBarManager
import com.app.features.view.composables.components.BackgroundImage
import com.app.features.view.composables.components.OnLifecycleEvent
import com.app.features.view.composables.components.SessionColumn
import com.app.features.view.composables.destinations.PlayerDestination
import com.app.features.view.composables.dialogs.DeleteSessionDialog
import com.app.features.view.composables.dialogs.InfoBottomSheet
import com.app.features.view.composables.navigation.MainNavGraph
import com.app.features.viewModel.AppStateViewModel
import com.app.features.viewModel.PlayerViewModel
import com.app.features.viewModel.SessionStateViewModel
import com.app.features.viewModel.SessionsViewModel
import com.app.features.viewModel.SharedDataViewModel
import com.app.ui.theme.primaryBright
import com.app.ui.theme.searchFieldColor
import com.dokar.sheets.rememberBottomSheetState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.app.ui.theme.LocalDim

/**
 * Composable destination in MainNavGraph; navigator is used by the back handlers, by player
 * navigation and by several click closures.
 */
@MainNavGraph
@Composable
fun SearchScreen(
    navigator: DestinationsNavigator,
) {
    val context = LocalContext.current
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val coroutineScope = rememberCoroutineScope()
    // Set only on ON_DESTROY. Once it is true, onValueChange stops writing the query and results
    // back to playerViewModel, so the wiped saved state stays empty.
    var isDestroying by remember { mutableStateOf(false) }

    // View models scoped to the hosting activity
    val playerViewModel = viewModel<SessionsViewModel>(
        viewModelStoreOwner = LocalContext.current.findActivity() as ViewModelStoreOwner
    )
    val sharedDataViewModel = viewModel<SharedDataViewModel>(
        viewModelStoreOwner = LocalContext.current.findActivity() as ViewModelStoreOwner
    )
    val appStateViewModel = viewModel<AppStateViewModel>(
        viewModelStoreOwner = LocalContext.current.findActivity() as ViewModelStoreOwner
    )
    val sessionStateViewModel = viewModel<SessionStateViewModel>(
        viewModelStoreOwner = LocalContext.current.findActivity() as ViewModelStoreOwner
    )
    val sessionTemplatePlayerViewModel = viewModel<PlayerViewModel>(
        viewModelStoreOwner = LocalContext.current.findActivity() as ViewModelStoreOwner
    )


    // Seeded once from the saved query with the whole text selected, so a saved "rain" gets
    // selection 0..4 and the first keystroke replaces it. Because it is remembered, later changes
    // to searchSavedInput do not reset the field.
    val searchText = remember {
        mutableStateOf(
            TextFieldValue(
                text = playerViewModel.searchSavedInput,
                selection = TextRange(0,
                    playerViewModel.searchSavedInput.length)
            )
        )
    }



    // Dialog visibility and its target item are filled together by the clickOnRemove closure.
    // onDeleteComplete does nothing when the selected item is null.
    val showDeleteSessionDialog = remember { mutableStateOf(false) }
    val sessionSelectedForDeletion = remember { mutableStateOf<SessionItem?>(null) }
    val keyboard = LocalSoftwareKeyboardController.current
    val focusRequest = remember { FocusRequester() }

    val sheetState = rememberBottomSheetState()
    // Holds the item last passed to infoBottomSheetListener. It starts as a default SessionItem
    // and is read only while the sheet is visible.
    var sessionItem by remember {
        mutableStateOf(SessionItem())
    }

    // Remembered so that recompositions keep the same listener instance that LaunchedEffect
    // registers with SessionManager.
    val sessionDownloadListener = remember {
        mutableStateOf(
            SearchScreenSearchScreenSessionDownloadListenerClosure1x1(appStateViewModel,
                playerViewModel,
                sessionStateViewModel,
                context
            )
        )
    }
    // The top bar back icon closes the keyboard through closeKeyboardAndDo before running its
    // closure.
    TopBarManager.SetupTopBar(
        title = context.getString(R.string.app_name),
        leftIcon = R.drawable.ic_back,
        leftOnClick = {
            context.closeKeyboardAndDo(SearchScreenSearchScreenClosure1x1(navigator, dispatcher))
        })
    // Only ON_DESTROY is handled; every other lifecycle event is ignored.
    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                isDestroying = true
                playerViewModel.searchSavedInput = ""
                playerViewModel.searchResultsSaved = emptyList()

            }
            else -> {}
        }
    }

    // The Unit key runs this block once each time the screen enters composition. Monitoring and
    // listener registration happen before the result list is refilled.
    LaunchedEffect(Unit) {
        DownloadMonitoringManager.startMonitoring(appStateViewModel.searchResult)
        SessionManager.registerListener(sessionDownloadListener.value)
        AnalyticsManager.trackOpenPage("Search")
        // The list is cleared first so the refill does not stack on earlier entries.
        appStateViewModel.searchResult.clear()
        // An empty saved list falls back to the full session list. For example, if the last query
        // matched nothing, the saved results are empty and returning shows every session. A null
        // sessionsList gives an empty list.
        if (playerViewModel.searchResultsSaved.isEmpty()) {
            appStateViewModel.searchResult.addAll(playerViewModel.sessionsList.value ?: emptyList())
        } else {
            appStateViewModel.searchResult.addAll(playerViewModel.searchResultsSaved)

        }
        // Focus is requested only after this 450 ms pause. The FocusRequester is attached to the
        // text field's modifier below, so that field is the one focused.
        delay(450)
        focusRequest.requestFocus()
    }

    // System back only closes the nav drawer when it is open. Otherwise it pops the back stack.
    BackHandler {
        if (NavDrawerManager.isOpen()) {
            NavDrawerManager.toggleDrawer()
        } else {
            navigator.popBackStack()
        }
    }
    if (showDeleteSessionDialog.value) {
        DeleteSessionDialog(showDeleteSessionDialog,
            onDeleteComplete = {
                sessionSelectedForDeletion.value?.let {
                    playerViewModel.deleteSessionItemFromDownloads(it)
                    // A session with a null id is passed as -1. The downloads entry and this
                    // preference are removed before the file delete is attempted, whatever its
                    // outcome.
                    AppPreferences.removeDownloadedFile(it.id ?: -1)

                    // The downloaded file is named by the session id inside the activity's
                    // filesDir. delete() returns false when the file is absent or could not be
                    // removed.
                    val success =
                    File(context.findActivity().filesDir, it.id.toString() ).delete()
                    // Only a successful delete updates the session inside the shared search
                    // results. A failure shows a toast and leaves the list untouched.
                    if (success) {
                        sessionStateViewModel.updateSession(
                            it,
                            appStateViewModel.searchResult)
                    } else {
                        context.makeToast(context.getString(R.string.media_is_not_deleted))
                    }

                }
            })
    }
    // The sheet is composed only while visible. onPlay closes it, sets a one-item playlist and
    // navigates to the player. sessionUnlock is true when the item is free or the user is
    // subscribed, and a null free counts as not free.
    if (sheetState.visible) {
        InfoBottomSheet(sessionItem.sessionImageUrl,
            sessionItem.audioFileName ?: "",
            sessionItem.sessionInfo ?: "",
            onPlay = {
                closeBottomSheet(coroutineScope, sheetState)
                sessionTemplatePlayerViewModel.setPlaylistToPlay(listOf(sessionItem))
                navigator.navigate(PlayerDestination(), true)
            },
            sheetState = sheetState,
            sessionUnlock = (sessionItem.free ?: false) || AppPreferences.isUserSubscribed()
        )
    }

    BackgroundImage()
    // imePadding keeps the field and the list above the on-screen keyboard.
    Column(Modifier.fillMaxWidth().fillMaxHeight().imePadding(), verticalArrangement =  Arrangement.Top, horizontalAlignment = Alignment.Start){

        Box(Modifier
            .fillMaxWidth()
            .background(primaryBright)
            .padding(16.dp, 20.dp),
            contentAlignment = Alignment.TopStart) {
            // Each change clears searchResult and refills it with the sessions whose audioFileName
            // contains the text, ignoring case. For example, "rain" matches "Morning Rain", and a
            // session with a null name never matches. An empty query matches every named session.
            BasicTextField(value = searchText.value,
                onValueChange = {
                    searchText.value = it
                    appStateViewModel.searchResult.clear()
                    appStateViewModel.searchResult.addAll(playerViewModel.sessionsList.value?.filter {item -> item.audioFileName?.contains(it.text, ignoreCase = true) ?: false} ?: emptyList())
                    coroutineScope.launch(block = SearchScreenSearchScreenClosure7x1x1x2(appStateViewModel))
                    if (!isDestroying) {
                        // The text and a snapshot copy of the results are saved for the next
                        // visit, so later edits to searchResult do not alter the saved list.
                        playerViewModel.searchSavedInput = it.text
                        playerViewModel.searchResultsSaved = appStateViewModel.searchResult.toList()

                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester = focusRequest)
                    .height(LocalDim.current.dimens_40)
                    .background(
                        searchFieldColor,
                        shape = RoundedCornerShape(LocalDim.current.dimens_8)
                    )
                    .padding(LocalDim.current.dimens_10),
                singleLine = true,
                textStyle = LocalTextStyle.current.copy(color = Color.White),
                cursorBrush = SolidColor(Color.LightGray),
                decorationBox = { innerTextField ->
                    Row (verticalAlignment = Alignment.CenterVertically){
                        Image(
                            painter = painterResource(id = R.drawable.ic_search_light),
                            contentDescription = stringResource(R.string.search_icon),
                            modifier = Modifier.width(LocalDim.current.dimens_15)
                        )
                        Spacer(modifier = Modifier.width(LocalDim.current.dimens_8))

                        Box(contentAlignment = Alignment.TopStart) {
                            // The placeholder shows only while the text is empty. It is drawn
                            // before innerTextField in the same Box, so the typed text sits on
                            // top.
                            if (searchText.value.text.isEmpty()) {
                                Text(text = stringResource(R.string.search_for_session),
                                    fontSize = 15.sp,
                                    color = Color.White,
                                    letterSpacing = (-0.01).sp,
                                    lineHeight = 18.sp,
                                    modifier = Modifier
                                        .alpha(0.5f)
                                        .align(Alignment.CenterStart)
                                )
                            }
                            innerTextField()
                        }
                    }
                })
        }
        // SessionColumn renders the shared result list with its own column state. The download,
        // play, locked and remove clicks first close the keyboard through closeKeyboardAndDo. The
        // info click stores the item in sessionItem before calling peekBottomSheet, so the sheet
        // reads the chosen item.
        SessionColumn(Modifier.fillMaxSize(),
            appStateViewModel.searchColumnState,
            appStateViewModel.searchResult,
            clickOnDownload = { item ->
                context.closeKeyboardAndDo(SearchScreenSearchScreenClosure7x2x1(item))
            },
            clickOnPlay = { item ->
                context.closeKeyboardAndDo(SearchScreenSearchScreenClosure7x3x1(
                    item,
                    playerViewModel,
                    sharedDataViewModel,
                    navigator,
                    sessionTemplatePlayerViewModel
                ))
            },
            clickOnLocked = {
                context.closeKeyboardAndDo(SearchScreenSearchScreenClosure7x4x1(navigator))
            },
            clickOnRemove = {
                context.closeKeyboardAndDo(SearchScreenSearchScreenClosure7x5x1(
                    sessionSelectedForDeletion,
                    it,
                    showDeleteSessionDialog
                ))
            },
            addMonitoringForId = SearchScreenSearchScreenClosure7x6,
            removeMonitoringForPosition = SearchScreenSearchScreenClosure7x7,
            infoBottomSheetListener = { item ->
                sessionItem = item
                peekBottomSheet(coroutineScope, sheetState)
            },)


    }




}
