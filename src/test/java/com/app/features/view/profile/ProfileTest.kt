/*
 * Drives MainActivity under Robolectric to check the Profile tab's achievements and activity list,
 * and the streak dialogs, for the LISTENER account on the test server. Each test first shapes that
 * account, then launches through launchLoggedIn, and finally asserts on both the screen and the
 * account. launchLoggedIn calls logIn, hands Robolectric a PlaySessionService binder so the
 * activity's bind call connects, and then launches. The streak tests set the account through
 * missedTwoDays before launching, since their dialogs show up without any click.
 */
package com.app.features.view.profile

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import android.content.IntentSender
import android.os.Looper
import org.junit.Assert.assertEquals
import java.time.LocalDate
import java.time.ZoneOffset
import androidx.test.espresso.Espresso
import com.app.features.service.player.PlaySessionService
import com.app.features.util.AppPreferences
import com.app.features.view.AppUiTest
import com.app.features.view.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The Profile tab (activity, achievements) and the streak dialogs, as a returning logged-in user, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppUiTest() {
    /**
     * This is a getter, not a stored value, so each read looks the account up in server.accounts
     * again. getValue throws if LISTENER has no entry.
     */
    private val account get() = server.accounts.getValue(LISTENER)

    /**
     * logged is passed straight to logIn. The binder has to be registered before the launch, or
     * the activity's bindService finds nothing to connect to.
     */
    private fun launchLoggedIn(logged: Boolean = true): ActivityScenario<MainActivity> {
        logIn(logged = logged)
        // Robolectric binds no service by itself: hand the player its service's binder
        val service = Robolectric.buildService(PlaySessionService::class.java).create().get()
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, PlaySessionService::class.java), service.onBind(Intent()))
        return ActivityScenario.launch(MainActivity::class.java)
    }

    private fun openAchievements() {
        click("Profile")
        // Picks the tab by its position among nodes with the Tab role: index 2 is the third tab.
        // Adding or reordering tabs before it changes what this opens.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))[2].performClick()
    }

    @Test
    fun achievementsLoadFromTheProfileAndTheMessagesSwitchReachesTheServer() {
        // Achievement 1 is earned on the server before launch, which the 1/2 progress below is
        // expected to reflect.
        account.achievementIds += 1
        launchLoggedIn().use {
            openAchievements()
            waitForText("Growth & development messages")
            waitForText("Sessions listened to") // the stand-in's achievement groups, with the one earned
            waitForText("1/2")
            // The messages switch is expected to be the only toggleable node, because onNode fails
            // when more than one node matches.
            compose.onNode(isToggleable()).performClick()
            // ignoreAchievements only changes once the app's request reaches the server, so
            // waiting on it checks the round trip rather than just the switch's look.
            compose.waitUntil(10_000) { account.ignoreAchievements == 1 }
        }
    }

    @Test
    fun achievementsShowTheAppsOwnScreensWhenLoggedOutAndOffline() {
        launchLoggedIn(logged = false).use {
            openAchievements()
            waitForText("Log in to track your growth and development achievements.")
        }
        // goOffline comes between the two scenarios, so the logged-out launch still has a
        // connection and only the second launch has none.
        goOffline()
        launchLoggedIn().use {
            openAchievements()
            waitForText("Achievements can't be loaded without an internet connection.")
        }
    }

    /** A five-day streak last kept three days ago, with [freezes] streak freezes. */
    private fun missedTwoDays(freezes: Int) = account.apply {
        dayStreak = 5
        // Three days back in UTC leaves two missed days. For example, if the last day kept is the
        // 10th and today is the 13th, then the 11th and 12th were missed.
        lastListenedDay = LocalDate.now(ZoneOffset.UTC).minusDays(3)
        // The freeze count chooses the dialog: 2 covers both missed days, while 0 leads to the
        // offer to save the streak by sharing.
        freezeNum = freezes
    }

    @Test
    fun aStreakFreezeIsUsed() {
        missedTwoDays(freezes = 2)
        launchLoggedIn().use {
            waitForText("Streak Freeze used")
            waitForText("A Streak Freeze was used to keep your listening streak going.")
            // Both freezes are spent, one per missed day, and the streak stays at 5.
            assertEquals(0, account.freezeNum)
            assertEquals(5, account.dayStreak)
        }
    }

    @Test
    fun sharingThroughTheShareSheetSavesTheDayStreak() {
        missedTwoDays(freezes = 0)
        launchLoggedIn().use {
            waitForText("Save your day streak")
            click("Share")
            // the system's part: the share sheet reports the picked target through the app's IntentSender
            val chooser = shadowOf(context as Application).nextStartedActivity
            // The app placed its IntentSender in the chooser's extras. The system would fire it
            // once a target is picked.
            val sender = chooser.extras!!.get(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER) as IntentSender
            // Fires the sender with a chosen component, as the system does after the user picks a
            // target.
            sender.sendIntent(context, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.mail", "Send")), null, null)
            shadowOf(Looper.getMainLooper()).idle() // the broadcast reaches ShareActionReceiver
            compose.waitUntil(10_000) { account.dayStreak == 5 }
            // A lostStreak still at 0 is what shows the streak was saved rather than lost.
            assertEquals(0, account.lostStreak)
        }
    }

    @Test
    fun theActivityListShowsAPlayedSession() {
        launchLoggedIn().use {
            // Starting a session needs the player service that launchLoggedIn registered.
            click("Deep Sleep")
            compose.waitUntil(10_000) { // played to its end (the player's clock runs on), reported to the server
                // The real sleep lets work off the main thread move on, and idling the main looper
                // for 200 ms moves its clock, so playback can reach its end.
                Thread.sleep(50)
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
                account.listened.isNotEmpty()
            }
            // Moves Compose's test clock a second on before leaving the player.
            compose.mainClock.advanceTimeBy(1_000)
            Espresso.pressBack()
            click("Profile")
            waitForText("100% Listened", substring = true)
            waitForText("Deep Sleep")
        }
    }
}
