package com.app.features.view.billing

import android.os.Looper
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.app.features.util.AppPreferences
import com.app.features.util.NavDrawerManager
import com.app.features.view.AppUiTest
import com.app.features.view.activity.MainActivity
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A returning user (the listener, logged in, not subscribed) in MainActivity, as the app leaves one after a login. */
abstract class MainUiTest : AppUiTest() {
    fun launchMain(): ActivityScenario<MainActivity> {
        logIn()
        if (NavDrawerManager.isOpen) NavDrawerManager.toggleDrawer() // closed, as in a new process
        return ActivityScenario.launch(MainActivity::class.java)
    }

    /** Lets the main looper's clock run, so navigation transitions end and the entries are resumed. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** The top bar's menu button opens the drawer; then the item, at a person's pace: the drawer items' clickableSingle
     *  drops a tap within 300 ms of real time of the last one. */
    fun openFromDrawer(item: String) {
        waitForText(item)
        settle()
        // The drawer is opened only when closed, because toggling an open drawer would close it.
        if (!NavDrawerManager.isOpen) compose.runOnUiThread { NavDrawerManager.toggleDrawer() }
        Thread.sleep(300)
        // Scrolling first brings items below the drawer's visible part into view before the tap.
        compose.onNodeWithText(item).performScrollTo().performClick()
        settle()
    }

    /**
     * The screen settles on every poll because a toast shows only once the looper runs. The wait
     * fails after 10 seconds.
     */
    fun waitForToast(text: String) = compose.waitUntil(10_000) { settle(); ShadowToast.showedToast(text) }
}
