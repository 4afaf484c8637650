package com.app.features.view.sessions

import android.content.ComponentName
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The player through a list of two free sessions, for a returning listener, with the stand-in as the server. */
@RunWith(RobolectricTestRunner::class)
class PlayerFlowTest : AppUiTest() {

    @Test
    fun playsTwoSessionsReportsThemListenedAndRecordsActivity() {
        asReturningListener()
        // Android's part: the service the player binds to
        val service = Robolectric.buildService(PlaySessionService::class.java).create().get()
        shadowOf(context as android.app.Application).setComponentNameAndServiceForBindService(
            ComponentName(context, PlaySessionService::class.java), service.onBind(Intent(context, PlaySessionService::class.java)))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("Deep Sleep")
            scenario.onActivity { activity ->
                val sessions = ViewModelProvider(activity)[SessionsViewModel::class.java].sessionsList.value!!
                val list = listOf(1, 3).map { id -> PlaylistSessionItem(sessions.first { it.id == id }, id, 0) }
                // what a playlist's play button does (playlists are their own screens)
                playPlaylist(0, list, activity.mainNavigator.value!!, 1, ViewModelProvider(activity)[PlayerViewModel::class.java])
            }
            waitForText("1x") // the player's repeat counter
            // the player's time: the clock runs 100 ms a step (and the real one 20) while ExoPlayer plays the stand-in's audio
            var steps = 0
            while (!ShadowToast.showedToast("Playlist complete.") && steps++ < 300) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                Thread.sleep(20)
            }
            assertTrue(ShadowToast.showedToast("Playlist complete."))
        }
        assertEquals(listOf(1, 3), server.accounts.getValue(LISTENER).listened.map { it.first })
        assertEquals(2, AppDatabase.getDatabase(context).openHelper.readableDatabase.query("SELECT id FROM ActivitySessionItem").use { it.count })
    }
}
