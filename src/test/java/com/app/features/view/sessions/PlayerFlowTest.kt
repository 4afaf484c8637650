/*
 * Checks that the player plays sessions and records them, both online and offline. Each test logs
 * in and binds PlaySessionService through bindPlayerService before launching MainActivity, then
 * drives playback through play. After that it inspects the server's LISTENER account, the Room
 * database and AppPreferences. The first test starts a two-session playlist through playPlaylist
 * using the activity's view models, then follows the achievement notification back into the app.
 * The second plays without a connection, checks the session was queued, restores Wi-Fi and
 * relaunches so the queue is sent.
 */
package com.app.features.view.sessions

import android.app.Application
import android.app.NotificationManager
import androidx.compose.ui.test.onNodeWithText
import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.app.features.util.AppPreferences
import org.robolectric.shadows.ShadowNetworkInfo
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.app.features.db.AppDatabase
import com.app.features.model.PlaylistSessionItem
import com.app.features.service.player.PlaySessionService
import com.app.features.view.AppUiTest
import com.app.features.view.activity.MainActivity
import com.app.features.view.composables.screens.playPlaylist
import com.app.features.viewModel.PlayerViewModel
import com.app.features.viewModel.SessionsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The player through a list of two free sessions, for a returning listener, with the stand-in as the server. */
@RunWith(RobolectricTestRunner::class)
class PlayerFlowTest : AppUiTest() {

    @Test
    fun playsTwoSessionsReportsThemListenedAndRecordsActivity() {
        logIn()
        bindPlayerService()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("Deep Sleep")
            scenario.onActivity { activity ->
                val sessions = ViewModelProvider(activity)[SessionsViewModel::class.java].sessionsList.value!!
                // The playlist is sessions 1 and 3, in that order. first throws if either id is
                // missing, and the order is what the server assertion below checks.
                val list = listOf(1, 3).map { id -> PlaylistSessionItem(sessions.first { it.id == id }, id, 0) }
                // what a playlist's play button does (playlists are their own screens)
                playPlaylist(0, list, activity.mainNavigator.value!!, 1, ViewModelProvider(activity)[PlayerViewModel::class.java])
            }
            waitForText("1x") // the player's repeat counter
            play { ShadowToast.showedToast("Playlist complete.") }
            assertTrue(ShadowToast.showedToast("Playlist complete."))
        }
        // The server recorded 1 before 3, the same order as the playlist.
        assertEquals(listOf(1, 3), server.accounts.getValue(LISTENER).listened.map { it.first })
        val db = AppDatabase.getDatabase(context).openHelper.readableDatabase
        // There is one activity row per played session, two in all.
        assertEquals(2, db.query("SELECT id FROM ActivitySessionItem").use { it.count })
        // moveToFirst reads the single counters row, whose sessions count went up once per
        // session, to 2.
        assertEquals(2, db.query("SELECT sessions FROM UserAchievementActivity").use { it.moveToFirst(); it.getInt(0) }) // the counters
        // The first session earned an achievement: its notification opens it, its status left of its progress
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(1)
        // Relaunches MainActivity with the last intent saved in the notification's PendingIntent,
        // as tapping the notification would.
        ActivityScenario.launch<MainActivity>(shadowOf(notification.contentIntent).savedIntents.last()).use {
            waitForText("Completed")
            // Compares left edges, so Completed must sit left of the 1/1 progress.
            assertTrue(compose.onNodeWithText("Completed").fetchSemanticsNode().boundsInRoot.left <
                compose.onNodeWithText("1/1").fetchSemanticsNode().boundsInRoot.left)
        }
    }

    @Test
    fun aSessionListenedOfflineIsSentWithTheNextConnection() {
        logIn()
        val service = bindPlayerService()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Deep Sleep")
            // Going offline after the catalogue has loaded means only the session's reporting runs
            // without a connection.
            goOffline()
            click("Deep Sleep")
            waitForText("1x")
            // Offline, the server holds nothing to wait for, so the wait is on the service's own
            // completion flag.
            play { service.isPlaylistComplete }
        }
        // Session 1 is queued in AppPreferences and has not reached the server yet.
        assertEquals(listOf(1), AppPreferences.offlineSessionsIds.map { it.id })
        assertEquals(0, server.accounts.getValue(LISTENER).listened.size)
        // Sets an active, connected Wi-Fi network so that the next launch finds a connection.
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Deep Sleep")
            // Both halves must hold: the server received the session and the local queue is empty
            // again.
            play { server.accounts.getValue(LISTENER).listened.isNotEmpty() && AppPreferences.offlineSessionsIds.isEmpty() }
        }
        assertEquals(listOf(1), server.accounts.getValue(LISTENER).listened.map { it.first })
    }

    /** Android's part: the service the player binds to. */
    private fun bindPlayerService(): PlaySessionService {
        val service = Robolectric.buildService(PlaySessionService::class.java).create().get()
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, PlaySessionService::class.java), service.onBind(Intent(context, PlaySessionService::class.java)))
        // Returned so a test can read the service's state, as the offline test does with
        // isPlaylistComplete.
        return service
    }
}
