/*
 * Shows a list of YouTube items held by an activity-scoped view model, with a back-arrow top bar,
 * a loading screen and a tap-to-close overlay for the navigation drawer. On first composition the
 * effect starts a load only when the LiveData holds nothing yet, then observes it. Each emission
 * replaces the local snapshot list, sorts it by videoOrder and hides the loader, which recomposes
 * the LazyColumn. Back presses close an open drawer before the back stack is popped.
 */
package com.app.features.view.composables.screens

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.R
import com.app.core.extension.clickableNoRipple
import com.app.core.extension.findActivity
import com.app.core.extension.onBackPressed
import com.app.features.model.YoutubeItem
import com.app.features.util.AnalyticsManager
import com.app.features.util.NavDrawerManager
import com.app.features.util.TopBarManager
import com.app.features.view.composables.components.BackgroundImage
import com.app.features.view.composables.components.LoadingLayout
import com.app.features.view.composables.navigation.MainNavGraph
import com.app.features.viewModel.AppStateViewModel
import com.app.features.viewModel.VideoExplanationViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@MainNavGraph
@Composable
fun VideoExplanation(navigator: DestinationsNavigator) {

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // May be null when no dispatcher owner is provided; it is handed to onBackPressed for the top
    // bar's left icon.
    val backPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    //Screen ViewModel
    val screenViewModel: VideoExplanationViewModel =
        viewModel(viewModelStoreOwner = LocalContext.current.findActivity() as ViewModelStoreOwner)

    // Both view models use the activity's store, so their data outlives this screen and a later
    // visit can reuse videos already loaded.
    val appViewModel: AppStateViewModel =
        viewModel(viewModelStoreOwner = LocalContext.current.findActivity() as ViewModelStoreOwner)

    //Screen Data
    val videoExplanationList = remember { SnapshotStateList<YoutubeItem>() }
    // Starts false so that cached data is shown right away; only the empty-cache branch below
    // turns it on.
    var isLoadingVisible by remember { mutableStateOf(false) }

    //Init the TopBar
    TopBarManager.SetupTopBar(title = context.getString(R.string.video_explanation),
        leftIcon = R.drawable.ic_back,
        leftOnClick = { navigator.onBackPressed(backPressedDispatcher) })

    //Observing
    LaunchedEffect(key1 = Unit) {

        // A null or empty cache shows the loader and calls getYoutubeVideos_2; a filled cache
        // skips both.
        if (screenViewModel.getYoutubeVideos().value.isNullOrEmpty()) {
            isLoadingVisible = true
            screenViewModel.getYoutubeVideos_2()
        }

        //Observing
        screenViewModel.getYoutubeVideos().observe(lifecycleOwner) { items ->

            videoExplanationList.clear()
            // A null emission becomes an empty list, which clears the screen instead of keeping
            // stale items.
            videoExplanationList.addAll(items?.toMutableList() ?: mutableListOf())
            //Sort the List by video order
            videoExplanationList.sortBy { it.videoOrder }
            // Every emission hides the loader, including an empty one, so an empty result shows an
            // empty list.
            isLoadingVisible = false
        }
        //Analytics
        AnalyticsManager.trackOpenPage("Youtube Videos (FAQ) Page")
    }

    //Handles the Back Pressed
    androidx.activity.compose.BackHandler {
        // An open drawer takes priority, so the first back press only closes it.
        if (NavDrawerManager.isOpen())
            NavDrawerManager.toggleDrawer()
        else navigator.popBackStack()
    }

    // While loading, only LoadingLayout is composed and the list is not built.
    if (isLoadingVisible) LoadingLayout()
    else {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

            // Drawn first in the Box so the list and overlay sit on top of it.
            BackgroundImage()

            //Main Content
            LazyColumn {
                itemsIndexed(videoExplanationList) { _, item ->
                    VideoListItem(item, context)
                }
            }

            //Nav Drawer Overlay
            if (NavDrawerManager.isOpen())
                // Drawn last, this full-size box covers the list and takes its taps, so a tap
                // closes the drawer instead of reaching the list.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickableNoRipple {
                            NavDrawerManager.toggleDrawer()
                        },
                )
        }
    }
}
