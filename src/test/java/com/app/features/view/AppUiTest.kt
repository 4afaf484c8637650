package com.app.features.view

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.app.features.repository.StandInTest
import com.app.features.util.AppPreferences
import org.junit.Rule
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A screen test: the stand-in server, and Compose's test rule over whatever activity the test launches. */
abstract class AppUiTest : StandInTest() {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * This waits up to 20 seconds of real time. With substring set, the text may be any part of a
     * node's text.
     */
    fun waitForText(text: String, substring: Boolean = false) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
    }

    /** The preferences a login leaves (the subscription as the app last knew it, unless given), and a later start's:
     *  past the start screens and the first visit to the main screen. */
    fun logIn(email: String = LISTENER, subscribed: Boolean? = null, logged: Boolean = true) {
        AppPreferences.isFirstRun = false
        AppPreferences.isMigrationFirstDone = true
        AppPreferences.isFirstTimeInMain = false
        AppPreferences.isOverlayDone = true
        AppPreferences.isUserLogged = logged
        // Null keeps whatever flag is stored, so a test that needs a known subscription state must
        // pass one.
        subscribed?.let { AppPreferences.isUserSubscribed = it }
        AppPreferences.email = email
        AppPreferences.pass = PASS
    }

    /** The player's time: the clock runs 100 ms a step (and the real one 20) while ExoPlayer plays the stand-in's audio. */
    fun play(until: () -> Boolean) {
        var steps = 0
        // This gives up without failing after 300 steps, which is 30 s of looper time and about 6
        // s of real time. The caller checks the outcome.
        while (!until() && steps++ < 300) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    fun click(text: String) {
        // onNodeWithText fails when more than one node shows the text, so the text must be unique
        // on the screen.
        waitForText(text)
        compose.onNodeWithText(text).performClick()
    }
}
