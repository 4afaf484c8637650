/*
 * Shows an activity-scoped PlaylistViewModel's sessions as a searchable list that the user picks
 * from before confirming them into a playlist. On first composition a launched effect calls
 * getAllSessions and hands myViewModel.allSessionsList to a lifecycle observer, along with the
 * loading and empty flags and both session lists. sessionsList is the unfiltered source and
 * musicPlayerList is what the LazyColumn draws; every keystroke in the search field rebuilds
 * musicPlayerList from sessionsList. allItemsList collects the selected playlist entries and is
 * passed to addSessionsToPlaylist when the check icon in the top bar is tapped.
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.R
import com.app.core.extension.findActivity
import com.app.core.extension.onBackPressed
import com.app.core.extension.observe
import com.app.features.model.PlaylistSessionItem
import com.app.features.model.SessionItem
import com.app.features.util.AnalyticsManager
import com.app.features.util.TopBarManager
import com.app.features.view.composables.components.BackgroundImage
import com.app.features.view.composables.components.LoadingLayout
import com.app.features.view.composables.navigation.MainNavGraph
import com.app.features.viewModel.PlaylistViewModel
import com.app.ui.theme.primary85
import com.app.ui.theme.searchFieldColor
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.launch
import com.app.ui.theme.LocalDim

/**
 * Entry composable for this navigation destination; it keeps all of its working state in remember,
 * so that state lasts only while the destination stays in composition.
 */
@MainNavGraph
@Composable
fun PlaylistAddMultiple(
    navigator: DestinationsNavigator
) {

    val context = LocalContext.current
    // The view model store is the hosting activity, so the PlaylistViewModel is shared with any
    // other screen in the same activity; if findActivity returns something that is not a
    // ViewModelStoreOwner, the as cast throws.
    val activity = context.findActivity() as ViewModelStoreOwner
    val myViewModel: PlaylistViewModel = viewModel(activity, extras = if (activity is HasDefaultViewModelProviderFactory) {
        (activity).defaultViewModelCreationExtras
    } else {
        // Without a default factory, the view model is created with empty creation extras.
        CreationExtras.Empty
    })

    // Rows shown by the LazyColumn, always rebuilt from sessionsList by the search handler below.
    val musicPlayerList: SnapshotStateList<SessionItem> = remember { mutableStateListOf() }
    // Compose only registers a change here when value is reassigned, not when the inner
    // MutableList is mutated in place; the same list object is handed to each row and later
    // submitted by the check button.
    val allItemsList = remember { mutableStateOf<MutableList<PlaylistSessionItem>>(ArrayList()) }
    // Unfiltered sessions; the search copies from here and never writes back, so clearing the
    // query can restore everything.
    val sessionsList = remember { mutableStateListOf<SessionItem>() }
    // Read from the view model once, on first composition, and kept across recompositions; each
    // row receives this state along with allItemsList.
    val currentOrderNumber = remember { mutableStateOf(myViewModel.getLastNumberInOrders()) }
    val searchQuery = remember { mutableStateOf("") }
    val coroutineScope = rememberCoroutineScope()
    val searchListState = rememberLazyListState()
    val context1 = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // May be null when no back-press dispatcher owner is provided; it is passed unchanged to
    // onBackPressed.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val showNoMoreSessions = remember { mutableStateOf(false) }
    val showEmptySearch = remember { mutableStateOf(false) }
    // Starts true so the loader shows first; nothing in this function resets it, only the observer
    // it is handed to can.
    val isLoading = remember { mutableStateOf(true) }

    // System back pops the navigator directly, while the top bar's back icon goes through
    // onBackPressed with the dispatcher.
    BackHandler(enabled = true) { navigator.popBackStack() }

    // The right action saves the current selections first and then navigates back, so the list is
    // submitted before this screen leaves composition.
    TopBarManager.SetupTopBar(
        title = context1.getString(R.string.app_name),
        leftIcon = R.drawable.ic_back,
        leftOnClick = { navigator.onBackPressed(dispatcher) },
        rightIcon = R.drawable.ic_check_white,
        rightOnClick = {

            myViewModel.addSessionsToPlaylist(allItemsList.value)

            navigator.onBackPressed(dispatcher)
        },
    )

    // Keyed on Unit, so it runs once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        // The load is requested before the observer is attached to allSessionsList.
        myViewModel.getAllSessions()

        // observer
        lifecycleOwner.observe(myViewModel.allSessionsList,
            PlaylistAddMultiplePlaylistAddMultipleClosure4x1x1x1(myViewModel, showNoMoreSessions, isLoading, musicPlayerList, sessionsList))

        // Page-open analytics, sent once per entry alongside the load.
        AnalyticsManager.trackOpenPage("Downloaded Audio Page")
    }

    // The key is a fresh copy compared by content, so the effect restarts only when the visible
    // items change; a search that yields the same two sessions as before does not re-run it.
    LaunchedEffect(musicPlayerList.toList()) {
        // This is also true before any sessions arrive and when nothing exists at all, which is
        // why the empty-search overlay additionally checks showNoMoreSessions.
        showEmptySearch.value = musicPlayerList.isEmpty()
    }

    BackgroundImage()

    // Until loading finishes, neither the search field nor the list is composed.
    if (isLoading.value) {
        LoadingLayout(isWhite = false, Color.White)
    } else {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(59.dp)
                    .background(primary85),
                contentAlignment = Alignment.TopStart
            ) {
                // Each change rebuilds the visible list from a copy of sessionsList: sessions
                // whose audioFileName is null never match, and matching is a case-insensitive
                // substring test, so "rain" keeps "Rainfall.mp3". A scroll-related closure is then
                // launched with the list state.
                BasicTextField(
                    value = searchQuery.value,
                    onValueChange = { newSearchQuery ->
                        // update the searchQuery value
                        searchQuery.value = newSearchQuery

                        // create a copy of the sessionList
                        val tempSessionList = ArrayList<SessionItem>()
                        tempSessionList.addAll(sessionsList)

                        // clear the original session list
                        musicPlayerList.clear()

                        // do the search in the copy of the list and add to the original list
                        val filteredList = tempSessionList.filter {
                            (it.audioFileName != null && it.audioFileName!!.contains(newSearchQuery, ignoreCase = true))
                        }

                        musicPlayerList.addAll(filteredList)

                        if (newSearchQuery == "") {
                            // An empty query matches every non-null name, but it is replaced by
                            // the full list here so that sessions with a null file name also
                            // return.
                            musicPlayerList.clear()
                            musicPlayerList.addAll(sessionsList)
                        }

                        coroutineScope.launch(block = PlaylistAddMultiplePlaylistAddMultipleClosure6x1x1x2(searchListState))
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(horizontal = 16.dp)
                        .background(
                            color = searchFieldColor,
                            shape = RoundedCornerShape(LocalDim.current.dimens_8)
                        )
                        .align(Alignment.Center),
                    textStyle = LocalTextStyle.current.copy(
                        color = Color.White,
                    ),
                    cursorBrush = SolidColor(Color.LightGray),
                    decorationBox = { innerTextField ->
                        Row(modifier = Modifier.padding(horizontal = 8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_search_light),
                                contentDescription = stringResource(R.string.search_icon),
                                modifier = Modifier.size(15.dp)
                            )
                            Spacer(modifier = Modifier.width(LocalDim.current.dimens_10))
                            Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                                // The hint sits in the same Box as the inner text field and
                                // appears only while the query is empty.
                                if (searchQuery.value == "") {
                                    Text(
                                        text = stringResource(R.string.search_for_session),
                                        color = Color.White,
                                        fontSize = 15.sp,
                                        lineHeight = 18.sp,
                                        letterSpacing = (-0.01).sp,
                                        modifier = Modifier
                                            .alpha(0.5f)
                                            .align(Alignment.CenterStart)
                                    )
                                }

                                // The actual editable text must be drawn inside the decoration
                                // box, or the field would show no input.
                                innerTextField()
                            }
                        }
                    },
                    singleLine = true,
                )
            }

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // The list fills the Box, and the overlays below are drawn on top of it rather
                // than replacing it.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = searchListState,
                ) {
                    // Count, key, content type and row content are passed by position; a null key
                    // means rows are identified by index, so a filtered list reuses row state by
                    // position. Each row gets the visible list, the selection list, the order
                    // counter and the view model.
                    items(
                        musicPlayerList.size,
                        null,
                        PlaylistAddMultiplePlaylistAddMultipleInvokeInlinedItemsDefaultClosure6x2x1x3(
                            PlaylistAddMultiplePlaylistAddMultipleInvokeInlinedItemsDefaultClosure6x2x1x1,
                            musicPlayerList
                        ),
                        { index -> PlaylistAddMultiplePlaylistAddMultipleInvokeInlinedItemsDefaultClosure6x2x1x4(
                            musicPlayerList,
                            allItemsList,
                            currentOrderNumber,
                            myViewModel
                        ).invoke(this, index) }
                    )
                }

                // Set only outside this function, by the observer; when set, it covers the list
                // with the "already in playlist" message.
                if (showNoMoreSessions.value) {
                    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(
                            painter = painterResource(id = R.drawable.bg_playlist_no_media),
                            contentDescription = stringResource(R.string.icon_empty)
                        )

                        Spacer(modifier = Modifier.height(32.dp))

                        Text(
                            text = stringResource(R.string.no_more_available_sessions),
                            color = Color.White,
                            fontSize = 16.sp,
                        )

                        Spacer(modifier = Modifier.height(4.dp))

                        Text(
                            text = stringResource(R.string.all_available_sessions_are_already_in_playlist),
                            color = Color.White,
                            fontSize = LocalDim.current.font_size_14,
                        )
                    }
                }

                // The two overlays never stack, because the no-more-sessions message takes
                // precedence over the empty-search one.
                if (showEmptySearch.value && !showNoMoreSessions.value) {
                    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(
                            painter = painterResource(id = R.drawable.add__2_),
                            contentDescription = stringResource(R.string.empty_search_icon),
                            modifier = Modifier
                                .width(198.dp)
                                .height(169.dp)
                        )

                        Spacer(modifier = Modifier.height(32.dp))

                        Text(
                            text = stringResource(R.string.we_re_sorry_we_couldn_t_find_the_session_you_re_looking_for),
                            modifier = Modifier.padding(horizontal = LocalDim.current.dimens_48),
                            color = Color.White,
                            fontSize = LocalDim.current.font_size_16,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
