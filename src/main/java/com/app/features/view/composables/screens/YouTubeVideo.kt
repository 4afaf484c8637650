/*
 * Shows a YouTube video for the given item, using view models scoped to the activity rather than
 * to this screen. One player view and one frame layout are remembered, then passed once to
 * initYoutubePlayer along with the item, the lifecycle owner and the app state's hideTopBar. The
 * view model's isFullscreen flag decides which of the two views is shown and what the back key
 * does. The player is released on ON_DESTROY.
 */
package com.app.features.view.composables.screens

import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.R
import com.app.core.extension.findActivity
import com.app.core.extension.onBackPressed
import com.app.features.model.YoutubeItem
import com.app.features.util.TopBarManager
import com.app.features.view.composables.components.OnLifecycleEvent
import com.app.features.view.composables.destinations.VideoExplanationDestination
import com.app.features.view.composables.navigation.MainNavGraph
import com.app.features.viewModel.AppStateViewModel
import com.app.features.viewModel.YouTubeVideoViewModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@MainNavGraph()
@Composable
fun YoutubeView(
    navigator: DestinationsNavigator, item: YoutubeItem
) {
    // Lifecycle
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The cast requires the activity to implement ViewModelStoreOwner. Both view models below are
    // tied to its store, so they outlive this composable.
    val activity = context.findActivity() as ViewModelStoreOwner

    // ViewModels
    val appStateViewModel = viewModel<AppStateViewModel>(activity)
    val youTubeVideoViewModel = viewModel<YouTubeVideoViewModel>(activity)

    // Views
    val youTubePlayerView = remember { YouTubePlayerView(context) }
    // remember keeps these exact instances across recompositions, and the AndroidView factories
    // below hand them back instead of building new views.
    val fullscreenFrameLayout = remember { FrameLayout(context) }

    //Back Handler
    BackHandler {
        // Fullscreen is checked first, so in fullscreen a back press only leaves fullscreen and
        // the screen stays open.
        if (youTubeVideoViewModel.isFullscreen) {
            youTubeVideoViewModel.onFullscreenToggle()
        } else {
            // With inclusive = false the explanation destination stays on the stack and becomes
            // the visible screen.
            navigator.popBackStack(VideoExplanationDestination, inclusive = false)
        }
    }

    // Setup TopBar
    TopBarManager.SetupTopBar(
        item.videoName ?: context.getString(R.string.video_explanation),
        R.drawable.ic_back,
        { navigator.onBackPressed(backDispatcher) },
    )

    // Cleanup on exit
    OnLifecycleEvent { _, event ->
        when (event) {
            // The player is released only on destroy, not on stop or pause, so it is kept across
            // those events.
            Lifecycle.Event.ON_DESTROY -> youTubePlayerView.release()
            else -> {}
        }
    }

    // Player Initialization
    LaunchedEffect(Unit) {
        // The Unit key makes this run once per entry into composition, not on every recomposition.
        youTubeVideoViewModel.initYoutubePlayer(
            youTubePlayerView, fullscreenFrameLayout, item, context, lifecycleOwner, appStateViewModel.hideTopBar
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
    ) {
        // Non-Fullscreen UI
        if (!youTubeVideoViewModel.isFullscreen) {
            // Only one of the two AndroidViews is in the tree at a time, and toggling isFullscreen
            // swaps which one is hosted.
            Box(
                modifier = Modifier.align(Alignment.Center)
            ) {
                AndroidView(
                    factory = { youTubePlayerView },
                    modifier = Modifier.wrapContentHeight()
                )
            }
        }

        // Fullscreen UI
        else {
            AndroidView(
                factory = { fullscreenFrameLayout },
                modifier = Modifier.fillMaxSize()
            )
        }
    }

}
