package com.app.features.view.playlists

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.geometry.Offset
import androidx.test.core.app.ActivityScenario
import com.app.features.util.AppPreferences
import com.app.features.view.AppUiTest
import com.app.features.view.activity.MainActivity
import com.app.features.view.activity.StartActivity
import android.app.Application
import androidx.test.espresso.Espresso
import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.filter
import com.app.features.service.player.PlaySessionService
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf
import stubs.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Playlists from the dashboard's Playlists tab, as a returning logged-in user, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlaylistsTest : AppUiTest() {
    private val SUBSCRIBER = "subscriber@example.com"
    /**
     * Chooses whose playlists seed, playlists and launchLoggedIn use; a test sets it before
     * calling any of them.
     */
    private var user = LISTENER
    /**
     * A getter, so each read looks the account up again and follows any change to user.
     */
    private val playlists get() = server.accounts.getValue(user).playlists

    /**
     * Ids start at 100 and grow with the list, so the first seed gets 100 and the second 101.
     * Sessions is a comma-separated string of ids, empty for none.
     */
    private fun seed(name: String, sessions: String) = playlists.add(StandInServer.Playlist(100 + playlists.size, name, sessions))

    /**
     * Replaced on every launchLoggedIn call; tests read it only after launching.
     */
    private lateinit var service: PlaySessionService

    private fun launchLoggedIn(logged: Boolean = true): ActivityScenario<MainActivity> {
        // Robolectric binds no service by itself: hand the player its service's binder
        service = Robolectric.buildService(PlaySessionService::class.java).create().get()
        // Registers the service's binder for that component, so any bind to PlaySessionService
        // receives this instance.
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, PlaySessionService::class.java), service.onBind(Intent()))
        // Subscribed only when the user is SUBSCRIBER; logged=false still launches the activity,
        // but logged out.
        logIn(user, subscribed = user == SUBSCRIBER, logged = logged)
        // Returns at once, without waiting; each test waits for some text before it acts.
        return ActivityScenario.launch(MainActivity::class.java)
    }

    private fun newPlaylist(name: String) {
        compose.onNodeWithContentDescription("Add icon").performClick()
        waitForText("New Playlist")
        // With an empty name the field is left untouched, so OK is pressed on an empty field.
        if (name.isNotEmpty()) compose.onNode(hasSetTextAction()).performTextInput(name)
        click("OK")
    }

    /** Clicks an icon the app leaves unlabelled: of the clickable nodes without text, the one [pick] chooses. */
    private fun clickIcon(pick: (List<SemanticsNode>) -> SemanticsNode) {
        // Matches nodes that have a click action but neither text nor a content description.
        val icons = compose.onAllNodes(SemanticsMatcher("unlabelled icon") {
            SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
        }).fetchSemanticsNodes()
        // pick throws when no icon qualifies (maxBy or first on an empty list), which fails the
        // test at this point.
        val id = pick(icons).id
        // Clicked by semantics id, since the node has nothing else to match on.
        compose.onNode(SemanticsMatcher("node $id") { it.id == id }).performClick()
    }

    /** The top bar's right icon. */
    private fun clickTopBarRight() = clickIcon { icons -> icons.filter { it.boundsInRoot.top < 60f }.maxBy { it.boundsInRoot.right } }

    /** The player's add-to-playlist icon: the right-most of the controls in the row of the repeat counter. */
    private fun clickPlayerAddToPlaylist() {
        // Waited for first, because the row is located through the "1x" node.
        waitForText("1x")
        val row = compose.onNode(hasText("1x")).fetchSemanticsNode().boundsInRoot
        // Keeps the icons whose vertical centre lies between the top and bottom of the "1x" node,
        // then takes the one whose right edge is furthest right.
        clickIcon { icons -> icons.filter { it.boundsInRoot.center.y in row.top..row.bottom }.maxBy { it.boundsInRoot.right } }
    }

    @Test
    fun addOneSessionFromThePlayerAndSeveralAtOnce() {
        user = SUBSCRIBER // a non-subscriber is offered only the free sessions
        // Seeded empty, so a single add leaves exactly "1".
        seed("Evening", "")
        launchLoggedIn().use {
            click("Playlists")
            waitForText("Evening")
            click("sessions")
            click("Deep Sleep")
            clickPlayerAddToPlaylist()
            click("Evening")
            click("Add")
            // The added session shows up as id 1, the same id that comes first in "1,3,4" below.
            compose.waitUntil(10_000) { playlists[0].sessions == "1" }
            waitForText("1x") // back in the player, which takes back presses after a moment
            // Advances the Compose clock by a second, so the back press comes after the player's
            // delay.
            compose.mainClock.advanceTimeBy(1_000)
            Espresso.pressBack()
            click("Playlists")
            click("Evening")
            waitForText("Deep Sleep")
            // On a playlist the Add icon opens the session search. Two picks there, then the top
            // bar's right icon, add both sessions.
            compose.onNodeWithContentDescription("Add icon").performClick()
            click("Calm Mind")
            click("Stress Relief")
            clickTopBarRight()
            // The two picks are appended after the existing 1, in the order they were clicked.
            compose.waitUntil(10_000) { playlists[0].sessions == "1,3,4" }
            // Waits for the search screen to close before looking at the playlist again.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Search for a session")).fetchSemanticsNodes().isEmpty() }
            waitForText("Stress Relief") // back on the playlist
        }
    }

    @Test
    fun openPlayReorderRenameRemoveASessionAndDelete() {
        seed("Evening", "1,3")
        launchLoggedIn().use {
            waitForText("Fall Asleep Fast") // the catalogue is loaded: the sync fills playlists from it
            click("Playlists")
            click("Evening") // the first sync brings the server's playlist whole
            waitForText("Calm Mind")
            compose.onNodeWithContentDescription("Play icon").performClick()
            compose.waitUntil(10_000) { // the player plays the playlist: its service holds it
                // The sleep lets other threads run, while idleMainLooper runs what was posted for
                // the next 200 ms. The service's list holds the sessions in play order, so [1, 3]
                // matches the seed.
                Thread.sleep(50)
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
                service.sessionsList.map { s -> s.id } == listOf(1, 3)
            }
            compose.mainClock.advanceTimeBy(1_000)
            Espresso.pressBack()

            compose.onNodeWithContentDescription("Reorder icon").performClick()
            compose.onNode(hasText("Calm Mind")).performTouchInput { // drag the second row above the first
                down(center)
                // Ten moves of -10 move the finger 100 px up before it is released.
                repeat(10) { moveBy(Offset(0f, -10f)) }
                up()
            }
            // The second click ends reorder mode; the wait below expects the new order on the
            // server after it.
            compose.onNodeWithContentDescription("Reorder icon").performClick()
            // "3,1": Calm Mind is now first and Deep Sleep second.
            compose.waitUntil(10_000) { playlists[0].sessions == "3,1" }

            // The overflow menu holds both the rename and the delete actions.
            click("⋮")
            click("Rename Playlist")
            compose.onNode(hasSetTextAction()).performTextReplacement("Morning")
            click("OK")
            // The server's name is checked first, then the title on screen.
            compose.waitUntil(10_000) { playlists[0].name == "Morning" }
            waitForText("Morning")

            // Deep Sleep's row bounds mark the row; of the unlabelled icons, the first one centred
            // in it is clicked.
            val row = compose.onNode(hasText("Deep Sleep")).fetchSemanticsNode().boundsInRoot
            clickIcon { icons -> icons.first { it.boundsInRoot.center.y in row.top..row.bottom } } // its remove icon
            // Removing Deep Sleep, id 1, leaves only "3".
            compose.waitUntil(10_000) { playlists[0].sessions == "3" }

            click("⋮")
            click("Delete Playlist")
            // Matched as a substring, so the dialog text may go on past this sentence.
            waitForText("Are you sure you want to delete this playlist?", substring = true)
            click("Delete")
            // The deletion has to reach the server before the empty state is looked for on screen.
            compose.waitUntil(10_000) { playlists.isEmpty() }
            waitForText("No playlists")
        }
    }

    @Test
    fun aNonSubscriberHearsOnlyTheFreeSessionsOfAPlaylist() {
        // The test expects a non-subscriber to hear none of Locked Pair (2 and 4) and only session
        // 1 of Mixed Bag (1 and 5).
        seed("Locked Pair", "2,4")
        seed("Mixed Bag", "1,5")
        launchLoggedIn().use {
            waitForText("Fall Asleep Fast")
            click("Playlists")
            click("Locked Pair")
            waitForText("Stress Relief")
            compose.onNodeWithContentDescription("Play icon").performClick()
            compose.waitUntil(10_000) { // the player plays neither and goes back
                Thread.sleep(50)
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
                // showedToast looks at every toast shown so far, not only the latest one.
                ShadowToast.showedToast("Empty playlist")
            }
            // The player leaves by itself, so the playlist is on screen again before back is
            // pressed.
            waitForText("Stress Relief")
            Espresso.pressBack()
            // Two nodes can read "Mixed Bag"; hasClickAction picks the row, whose bounds then
            // select that row's Play icon.
            val row = compose.onNode(hasText("Mixed Bag") and hasClickAction()).fetchSemanticsNode().boundsInRoot
            compose.onAllNodesWithContentDescription("Play icon")
                .filter(SemanticsMatcher("in the row") { it.boundsInRoot.center.y in row.top..row.bottom }).onFirst().performClick()
            waitForText("1x")
            play { service.isPlaylistComplete }
            // Only session 1 was current, so the locked session 5 was not played.
            assertEquals(1, service.currentSession.id)
        }
        // Checked after the scenario closes: the server logged one listen, and the first of each
        // pair is the session id.
        assertEquals(listOf(1), server.accounts.getValue(user).listened.map { it.first })
    }

    @Test
    fun aLoggedOutUserIsAskedToLogIn() {
        // With user still LISTENER, this launch is unsubscribed and logged out.
        launchLoggedIn(logged = false).use {
            click("Playlists")
            waitForText("Log in to unlock playlists")
            click("Login")
            // Taken from the application's shadow, which records activities started through the
            // app context.
            assertEquals(StartActivity::class.java.name, shadowOf(context as Application).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun createRefusesAnEmptyAndADuplicateName() {
        launchLoggedIn().use {
            click("Playlists")
            waitForText("Your Playlists")
            // An empty name is refused with a message, and the dialog stays open.
            newPlaylist("")
            waitForText("Please enter a playlist name") // the dialog stays open
            // Idled before counting, so any request the OK click posted has already run.
            compose.waitForIdle()
            assertEquals(0, playlists.size)
            click("Cancel")
            newPlaylist("Evening")
            compose.waitUntil(10_000) { playlists.size == 1 }
            waitForText("Evening")
            // A second playlist with the same name is refused with a toast instead.
            newPlaylist("Evening")
            compose.waitForIdle()
            assertEquals("A playlist with this name already exists.", ShadowToast.getTextOfLatestToast())
            // Still a single playlist named Evening on the server.
            assertEquals(listOf("Evening"), playlists.map { it.name })
        }
    }
}
