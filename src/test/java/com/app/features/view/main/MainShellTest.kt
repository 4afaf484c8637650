package com.app.features.view.main

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import com.app.features.util.AppPreferences
import com.app.features.util.NavDrawerManager
import com.app.features.view.AppUiTest
import com.app.features.view.activity.MainActivity
import com.app.features.view.activity.StartActivity
import com.app.features.view.start.nextStartedActivity
import com.app.features.view.start.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** MainActivity for a returning logged-in listener: the dashboard's bottom bar, the drawer's account actions and the exit. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest : AppUiTest() {
    @Before
    fun loggedIn() {
        // Runs before every test, so each launch starts logged in as LISTENER.
        logIn()
        NavDrawerManager.isOpen = false // app singletons outlive a test's activity, as a new process would not keep them
    }

    @Test
    fun bottomBarSwitchesTheDashboardScreens() {
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Deep Sleep") // the sessions screen, from the catalogue
            click("Playlists")
            waitForText("Your Playlists")
            click("Profile")
            // The profile tab is recognised by the account name being shown.
            waitForText(LISTENER)
            click("sessions")
            waitForText("Deep Sleep")
        }
    }

    @Test
    fun logoutClearsTheTokenOnTheServerAndThePreferencesThenGoesToStart() {
        // The token is put on the server first, so the wait below can pass only once the logout
        // has cleared it.
        server.accounts.getValue(LISTENER).fcmToken = FCM_TOKEN
        ActivityScenario.launch(MainActivity::class.java).use {
            openDrawer()
            click("Log Out")
            // Uses the start package's waitFor, not the content tests' one.
            waitFor { server.accounts.getValue(LISTENER).fcmToken == null }
            assertFalse(AppPreferences.isUserLogged)
            // After logout the e-mail preference is an empty string, not null.
            assertEquals("", AppPreferences.email)
            // nextStartedActivity from the start package gives the class name of the activity
            // started next.
            assertEquals(StartActivity::class.java.name, nextStartedActivity())
        }
    }

    @Test
    fun deleteAccountDeletesItOnTheServerThenGoesToStart() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openDrawer()
            compose.onNodeWithText("Delete Account").performScrollTo().performClick() // the drawer's last item
            // The confirming button is a second, separate "Delete" from the drawer item clicked
            // above.
            click("Delete")
            // Both conditions are polled together, since the server deletion and the preference
            // change need not finish at the same moment.
            waitFor { LISTENER !in server.accounts && !AppPreferences.isUserLogged }
            assertEquals(StartActivity::class.java.name, nextStartedActivity())
        }
    }

    @Test
    fun aboutThisAppShowsTheAppsVersion() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openDrawer()
            click("About This App")
            // Passes only when the whole line, version included, matches the text shown.
            waitForText("App version: 2.32")
        }
    }

    @Test
    fun systemBackOnTheMainScreenAsksBeforeExiting() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("Deep Sleep")
            // Kept so that isFinishing can be read after the dialogs are gone.
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            // Each call presses back and fetches the newest dialog, so the second call checks a
            // fresh dialog rather than the one already answered.
            fun exitDialog(): AlertDialog {
                Espresso.pressBack()
                val dialog = ShadowDialog.getLatestDialog() as AlertDialog
                // Reads the title and message views by id; a view that is missing prints as
                // "null", so the comparison fails instead of throwing.
                assertEquals(listOf("Exit", "Are you sure you want to exit?"), listOf(androidx.appcompat.R.id.alertTitle, android.R.id.message)
                    .map { "${dialog.findViewById<TextView>(it)?.text}" })
                return dialog
            }
            val asked = exitDialog()
            // The negative button must close the dialog and leave the activity running.
            asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            compose.waitForIdle() // the dialog hands the click on through the main looper
            // Fails if either the dialog is still showing or the activity is finishing.
            assertFalse(asked.isShowing || activity.isFinishing)
            // The positive button of a second dialog must end the activity.
            exitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            compose.waitForIdle()
            assertTrue(activity.isFinishing)
        }
    }

    /** The top bar's menu icon, at its top left. */
    private fun openDrawer() {
        waitForText("Deep Sleep")
        // Takes the first clickable node whose left edge is past 0 and whose bottom is above 150
        // in root coordinates, that is, near the top left. If several nodes qualify, the order of
        // fetchSemanticsNodes decides which one wins.
        val menu = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .first { it.boundsInRoot.left > 0 && it.boundsInRoot.bottom < 150 }.id
        // Matched by semantics id, because the icon was found by its position rather than by any
        // text.
        compose.onNode(SemanticsMatcher("menu icon") { it.id == menu }).performClick()
    }
}

