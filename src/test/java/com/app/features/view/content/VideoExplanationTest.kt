/*
 * Opens the video list, clicks a row and takes the intent MainActivity started from the activity's
 * shadow. It then launches YoutubeActivity with that same intent and checks the video id its view
 * model holds. The first scenario is closed before the second one launches, so the intent is kept
 * in a variable outside both.
 */
package com.app.features.view.content

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.app.features.view.activity.YoutubeActivity
import com.app.features.view.composables.destinations.VideoExplanationDestination
import com.app.features.viewModel.YouTubeVideoViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The video explanations: the list comes from the YoutubeVideos table; a row opens the player on its video. */
@RunWith(RobolectricTestRunner::class)
class VideoExplanationTest : ContentUiTest() {
    @Test
    fun listShowsTheVideosAndARowStartsThePlayerWithItsId() {
        logIn(LISTENER, subscribed = false)
        lateinit var started: Intent
        launchMain().use { scenario ->
            scenario.open(VideoExplanationDestination)
            waitForText("Getting the most from a session")
            click("How hypnosis works")
            // nextStartedActivity takes the intent off the shadow's queue, so it has to be read
            // here while the first scenario is still open.
            scenario.onActivity { started = shadowOf(it).nextStartedActivity }
        }
        // For an intent with no component, the safe call gives null and the comparison fails
        // instead of throwing.
        assertEquals(YoutubeActivity::class.java.name, started.component?.className)
        // Launching with the captured intent hands YoutubeActivity exactly the extras that the
        // list's row put in it.
        ActivityScenario.launch<YoutubeActivity>(started).use { scenario ->
            scenario.onActivity { assertEquals("standin0001", ViewModelProvider(it)[YouTubeVideoViewModel::class.java].videoId) }
        }
    }
}
