/*
 * Extracts a video id from a YoutubeItem URL, plays it in a YouTubePlayerView, and handles
 * fullscreen by moving the player's fullscreen view into a separate FrameLayout, forcing landscape
 * and hiding the top bar through a shared MutableState. initYoutubePlayer sets everything up: it
 * parses the id, registers the fullscreen listener, initializes the player manually and binds it
 * to the lifecycle.
 */
package com.app.features.viewModel

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.app.core.extension.findActivity
import com.app.core.platform.BaseViewModel
import com.app.features.model.YoutubeItem
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import java.util.regex.Pattern
import javax.inject.Inject

class YouTubeVideoViewModel @Inject constructor() : BaseViewModel() {

    var videoId: String = ""

    /**
     * Compose state, so UI reading it recomposes when the fullscreen listener flips it.
     */
    var isFullscreen by mutableStateOf(false)

    /**
     * Stays a no-op until onReady replaces it, so toggling before the player is ready does
     * nothing.
     */
    var onFullscreenToggle: () -> Unit = {}

    lateinit var item: YoutubeItem

    fun initYoutubePlayer(
        youtubePlayer: YouTubePlayerView,
        fullScreenPlayer: FrameLayout,
        item: YoutubeItem,
        context: Context,
        lifecycleOwner: LifecycleOwner,
        hideTopBar: MutableState<Boolean>
    ) {
        // Empty when the URL is blank or no pattern yields an id.
        videoId = extractVideoIdFromUrl(item.videoUrl)
        val iFramePlayOption = IFramePlayerOptions.Builder()
            .controls(1)
            .fullscreen(1)
            .build()
        // The manual initialize call below requires automatic initialization to be off.
        youtubePlayer.enableAutomaticInitialization = false

        youtubePlayer.addFullscreenListener(object : FullscreenListener {
            override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
                isFullscreen = true
                // The player's fullscreen view is hosted here until onExitFullscreen clears the
                // container with removeAllViews.
                fullScreenPlayer.addView(fullscreenView)
                context.findActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                hideTopBar.value = true
            }

            override fun onExitFullscreen() {
                isFullscreen = false
                fullScreenPlayer.removeAllViews()
                context.findActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                hideTopBar.value = false
            }

        })

        youtubePlayer.initialize(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // Reads videoId when the player becomes ready and starts playback at 0 seconds.
                youTubePlayer.loadVideo(videoId, 0f)
                onFullscreenToggle = {
                    youTubePlayer.toggleFullscreen()
                }
            }
        })

        // The player view is a lifecycle observer, so it follows the owner's lifecycle events.
        lifecycleOwner.lifecycle.addObserver(youtubePlayer)
    }

    private fun extractVideoIdFromUrl(url: String?): String {
        if (url.isNullOrBlank()) {
            return ""
        }
        var videoId = ""
        // Tried in order; the first pattern that matches supplies the id
        val compiledPatterns = listOf(
            "\\?vi?=([^&]*)",
            "watch\\?.*v=([^&]*)",
            "(?:embed|vi?)/([^/?]*)",
            "^([A-Za-z0-9_\\-]*)"
        )

        val modUrl = youTubeLinkWithoutProtocolAndDomain(url)

        for (aCompiledPattern in compiledPatterns) {
            val pattern = Pattern.compile(aCompiledPattern)
            val matcher = pattern.matcher(modUrl)
            // The last pattern can match an empty prefix, so find succeeds for any input and may
            // yield "".
            if (matcher.find()) {
                videoId = matcher.group(1) ?: ""
                break
            }
        }

        return videoId
    }

    private fun youTubeLinkWithoutProtocolAndDomain(url: String): String {
        var result = url
        val youTubeLinkPattern =
            "^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/"
        val p = Pattern.compile(youTubeLinkPattern)
        val m = p.matcher(url)
        if (m.find()) {
            val tempMatch = m.group()
            result = result.replace(tempMatch, "")
        }
        return result
    }


}
