package com.app.features.view.playlists

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.app.features.util.AppPreferences
import com.app.features.view.AppUiTest
import com.app.features.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Playlists from the dashboard's Playlists tab, as a returning logged-in user, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlaylistsTest : AppUiTest() {
    private val playlists get() = server.accounts.getValue(LISTENER).playlists

    private fun launchLoggedIn(): ActivityScenario<MainActivity> {
        AppPreferences.isFirstRun = false
        AppPreferences.isMigrationFirstDone = true
        AppPreferences.isUserLogged = true
        AppPreferences.email = LISTENER
        AppPreferences.pass = PASS
        return ActivityScenario.launch(MainActivity::class.java)
    }

    private fun newPlaylist(name: String) {
        compose.onNodeWithContentDescription("Add icon").performClick()
        waitForText("New Playlist")
        if (name.isNotEmpty()) compose.onNode(hasSetTextAction()).performTextInput(name)
        click("OK")
    }

    @Test
    fun createRefusesAnEmptyAndADuplicateName() {
        launchLoggedIn().use {
            click("Playlists")
            waitForText("Your Playlists")
            newPlaylist("")
            waitForText("Please enter a playlist name") // the dialog stays open
            compose.waitForIdle()
            assertEquals(0, playlists.size)
            click("Cancel")
            newPlaylist("Evening")
            compose.waitUntil(10_000) { playlists.size == 1 }
            waitForText("Evening")
            newPlaylist("Evening")
            compose.waitForIdle()
            assertEquals("A playlist with this name already exists.", ShadowToast.getTextOfLatestToast())
            assertEquals(listOf("Evening"), playlists.map { it.name })
        }
    }
}
