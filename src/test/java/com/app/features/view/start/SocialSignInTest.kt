package com.app.features.view.start

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.app.features.util.AppPreferences
import com.app.features.view.AppUiTest
import com.app.features.view.activity.MainActivity
import com.app.features.view.activity.StartActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Social sign-in from the launcher's sign-up screen: the test stands in for the sign-in service, answering the
 * app's sign-in request as that service would; the app then logs in through the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SocialSignInTest : AppUiTest() {
    @Test
    fun googleSignInLogsInThroughTheBackendAndOpensMain() {
        AppPreferences.isFirstRun = false
        AppPreferences.isMigrationFirstDone = true
        AppPreferences.favoritesUpdateDone = true // else the one-time playlist sync outlives the test and races its database teardown
        ActivityScenario.launch(StartActivity::class.java).use { scenario ->
            waitForText("Sign up with email")
            compose.onAllNodes(hasClickAction())[2].performClick() // facebook, apple, google
            // Google's sign-in activity answers with the account and the one-time server auth code it grants
            val account = GoogleSignInAccount.zab(JSONObject().put("email", "google.user@example.com")
                .put("serverAuthCode", "google-code-1").put("expirationTime", Long.MAX_VALUE / 2000)
                .put("obfuscatedIdentifier", "standin").put("grantedScopes", JSONArray()).toString())
            scenario.onActivity {
                val request = shadowOf(it).nextStartedActivityForResult
                shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK,
                    Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
            }
            waitFor { AppPreferences.isUserLogged }
            assertEquals("google", server.accounts.getValue("google.user@example.com").provider)
            assertEquals(MainActivity::class.java.name, nextStartedActivity())
        }
    }
}
