package com.app.features.view.content

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import com.app.features.util.AppPreferences
import com.app.features.util.ScreenOverlayManager
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pop-ups over the sessions: the reminder one on the second opening, when no reminder is set ("Yes" leads to the
 *  reminder screen); the rating one once the app was opened five times over five days ("No" leads to support). */
@RunWith(RobolectricTestRunner::class)
class RatingPopupTest : ContentUiTest() {
    @Test
    fun thePopUpsAppearWhenTheirCountersSaySo() {
        logIn(LISTENER, subscribed = false)
        AppPreferences.apptentiveCodeVersion = 51 // the counters of this app version are kept
        // The first day was five days ago, which meets the five-day condition.
        AppPreferences.apptentiveFirstDay = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(5)
        // The launch below counts as the second opening.
        AppPreferences.apptentiveOpenedTimes = 1
        // This is reset so the pop-ups are checked again once this launch loads the sessions.
        ScreenOverlayManager.sessionsLoaded.value = false
        launchMain().use { // opened a second time, with no reminder set: the reminder pop-up
            waitForText("Don't forget to listen to Sleep Deeply today.")
            click("Yes")
            waitForText("Monday") // the reminder screen
        }
        // Setting three makes the next launch the fourth opening.
        AppPreferences.apptentiveOpenedTimes = 3
        ScreenOverlayManager.sessionsLoaded.value = false
        launchMain().use { // opened a fourth time: not yet
            // The test waits for the sessions, after which the pop-ups are decided, and only then
            // checks that none showed.
            waitFor { ScreenOverlayManager.sessionsLoaded.value }
            compose.onAllNodesWithText("Enjoying the app?").assertCountEquals(0)
        }
        // The flag is reset for each launch, while the open counter continues from four.
        ScreenOverlayManager.sessionsLoaded.value = false
        launchMain().use { // the fifth time
            waitForText("Enjoying the app?")
            click("No")
            waitForText("Enter your message")
        }
    }
}
