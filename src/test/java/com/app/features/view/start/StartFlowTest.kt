/*
 * Launches StartActivity twice to check that the first-run screens show only once. The first
 * launch clicks through Continue and No, thanks to reach sign-up. The second launch must open
 * straight on sign-up with no Continue button.
 */
package com.app.features.view.start

import androidx.test.core.app.ActivityScenario
import com.app.features.util.AppPreferences
import com.app.features.view.AppUiTest
import com.app.features.view.activity.StartActivity
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start graph from the launcher: first run through Terms and AskPush, a later run straight to SignUp. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest : AppUiTest() {
    @Test
    fun firstRunGoesThroughTermsAndAskPushThenLaterRunsStraightToSignUp() {
        ActivityScenario.launch(StartActivity::class.java).use {
            click("Continue")
            click("No, thanks")
            waitForText("Sign up with email")
        }
        // The first run cleared this flag. It persists between the two scenarios and is what the
        // second launch reads.
        assertFalse(AppPreferences.isFirstRun)
        ActivityScenario.launch(StartActivity::class.java).use {
            waitForText("Sign up with email")
            compose.onAllNodesWithText("Continue").assertCountEquals(0)
        }
    }
}
