/*
 * Builds a black frame holding the player view and a full-screen overlay frame, and hands both to
 * YouTubeVideoViewModel with the video address. The back button is routed through the view model's
 * fullscreen state.
 */
package com.app.features.view.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import com.app.features.model.YoutubeItem
import com.app.features.viewModel.YouTubeVideoViewModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * Plays the YouTube video whose address comes in the "youtubeUrl" extra (a row of the video explanations),
 * centred on black; the player's fullscreen button shows it over the whole screen in landscape.
 */
class YoutubeActivity : ComponentActivity() {

    /**
     * viewModels() returns the same instance across configuration changes of this activity.
     */
    private val youTubeVideoViewModel: YouTubeVideoViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val youTubePlayerView = YouTubePlayerView(this)
        val fullscreenFrameLayout = FrameLayout(this)
        // The overlay is added after the player and fills the screen, so anything placed in it
        // draws above the player.
        setContentView(FrameLayout(this).apply {
            setBackgroundColor(Color.BLACK)
            addView(youTubePlayerView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.CENTER))
            addView(fullscreenFrameLayout, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        })
        // A missing "youtubeUrl" extra passes a null videoUrl to the view model; the last argument
        // is a new state starting at false.
        youTubeVideoViewModel.initYoutubePlayer(
            youTubePlayerView,
            fullscreenFrameLayout,
            YoutubeItem(videoUrl = intent.getStringExtra("youtubeUrl")),
            this,
            this,
            mutableStateOf(false)
        )
        onBackPressedDispatcher.addCallback(this) {
            // Back first leaves fullscreen; only from the normal view does it close the activity.
            if (youTubeVideoViewModel.isFullscreen) youTubeVideoViewModel.onFullscreenToggle() else finish()
        }
    }
}
