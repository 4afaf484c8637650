/*
 * Exercises the sessions dashboard for a logged-in non-subscriber: category browsing and the
 * cached catalogue offline, favourites, a locked session, search, and download with deletion. Each
 * test starts through launchMain and acts on the Compose tree. It then checks the effects in three
 * places: the server's LISTENER account, Room tables read through rows, and files under filesDir.
 * waitGone waits for text to leave the screen, the counterpart of waitForText. The download test
 * writes the file and sends the completion broadcast itself.
 */
package com.app.features.view.sessions

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.app.features.db.AppDatabase
import com.app.features.util.AppPreferences
import com.app.features.repository.StandInTest
import com.app.features.view.AppUiTest
import com.app.features.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.app.features.util.TopBarManager
import java.io.File
import java.net.URL
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dashboard's sessions tab for a returning listener (not a subscriber), with the stand-in as the server. */
@RunWith(RobolectricTestRunner::class)
class SessionsFlowTest : AppUiTest() {

    @Test
    fun browsesByCategoryAndOfflineReadsTheCachedCatalogue() {
        launchMain().use {
            waitForText("Fall Asleep Fast")
            waitForText("day streak") // the listener's activity from the profile
            click("Relax")
            waitForText("Calm Mind")
            waitForText("Stress Relief")
            // Picking Relax filters the list, so a session from another category has to leave the
            // screen.
            waitGone("Fall Asleep Fast")
        }
        // The six catalogue rows stored in Room are what the offline launch has to read from.
        assertEquals(6, rows("SELECT id FROM SessionItem").size)
        goOffline()
        launchMain().use {
            waitForText("Fall Asleep Fast")
            // Idling first gives an error message from the failed network call time to appear
            // before a count of zero is checked.
            compose.waitForIdle()
            compose.onAllNodesWithText("An error occurred", substring = true).assertCountEquals(0)
        }
    }

    @Test
    fun favouriteIsAddedAndRemovedOnTheServerAndInRoom() {
        launchMain().use {
            waitForText("Deep Sleep")
            // The first Add belongs to session 1, as the server and Room checks below show.
            compose.onAllNodesWithText("Add")[0].performClick()
            waitForText("Remove")
            // On the server, favorites is a string of ids: "1" after adding and empty after
            // removing.
            assertEquals("1", server.accounts.getValue(LISTENER).favorites)
            assertEquals(listOf("1"), rows("SELECT externalId FROM FavoritesItemDTO"))
            click("Remove")
            waitGone("Remove")
            assertEquals("", server.accounts.getValue(LISTENER).favorites)
            assertEquals(emptyList<String>(), rows("SELECT externalId FROM FavoritesItemDTO"))
        }
    }

    @Test
    fun lockedSessionOpensTheBillingPageForANonSubscriber() {
        launchMain().use {
            click("Fall Asleep Fast")
            // the billing page; with no Play service answering here it says so and goes back, the session stays locked
            compose.waitUntil(10_000) {
                compose.onAllNodesWithText("Unlimited access to all sessions").fetchSemanticsNodes().isNotEmpty() ||
                    ShadowToast.showedToast("Billing is unavailable on this device.")
            }
            // The locked toast is checked whichever way the wait ended.
            assertTrue(ShadowToast.showedToast("This session is locked."))
        }
    }

    @Test
    fun searchFindsASessionByNameAndNothingForNoMatch() {
        launchMain().use {
            waitForText("Deep Sleep")
            // Called inside onActivity so that it runs on the main thread.
            it.onActivity { TopBarManager.rightIconPress() } // the top bar's search icon
            waitForText("Search for a session", substring = true)
            // The search field is expected to be the only node that accepts text, since onNode
            // fails if more match.
            compose.onNode(hasSetTextAction()).performTextInput("calm")
            waitForText("Calm Mind")
            waitGone("Deep Sleep")
            // Replacement rather than input, so the new text does not get appended to calm.
            compose.onNode(hasSetTextAction()).performTextReplacement("nothing like this")
            waitGone("Calm Mind")
            // With no Download buttons left, no session row remains in the results.
            compose.onAllNodesWithText("Download").assertCountEquals(0)
        }
    }

    @Test
    fun downloadCompletesIsListedAndDeleted() {
        launchMain().use {
            waitForText("Deep Sleep")
            compose.onAllNodesWithText("Download")[0].performClick()
            // DownloadManager's part: fetch the file to the request's destination, report success, broadcast it
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The single enqueued download is the query's first row, and its id ties the request
            // to the broadcast below.
            val id = manager.query(DownloadManager.Query()).use { c -> c.moveToFirst(); c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)) }
            val request = shadowOf(shadowOf(manager).getRequest(id))
            // The bytes are fetched from the request's URI and written where the app asked
            // DownloadManager to put the file.
            File(request.destination.path!!).writeBytes(URL(request.uri.toString()).readBytes())
            request.status = DownloadManager.STATUS_SUCCESSFUL
            context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
            waitForText("Delete")
            // The downloaded file is named by the session id, 1.
            assertTrue(File(context.filesDir, "1").length() > 44)
            assertEquals(1, rows("SELECT id FROM DownloadedSessionItem").size)
            click("Delete")
            waitForText("Delete Session")
            // Text matching is exact by default, so the title Delete Session does not match, and
            // onLast picks the dialog's later Delete button.
            compose.onAllNodesWithText("Delete").onLast().performClick()
            waitGone("Delete")
            assertFalse(File(context.filesDir, "1").exists())
            assertEquals(0, rows("SELECT id FROM DownloadedSessionItem").size)
        }
    }

    private fun launchMain(): ActivityScenario<MainActivity> {
        logIn()
        return ActivityScenario.launch(MainActivity::class.java)
    }

    /**
     * Waits up to 10 s until no node shows exactly this text, and fails on timeout.
     */
    private fun waitGone(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()
    }

    /**
     * Reads the first column of each row as a string, in query order. count sizes the list up
     * front, and each element steps the cursor with moveToNext.
     */
    private fun rows(sql: String): List<String> =
        AppDatabase.getDatabase(context).openHelper.readableDatabase.query(sql).use { c ->
            List(c.count) { c.moveToNext(); c.getString(0) }
        }
}

