package com.app.features.view.start

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performClick
import com.app.features.util.AppPreferences
import com.app.features.view.AppUiTest
import com.app.features.view.activity.MainActivity
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLStreamHandler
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
        launchStart().use { scenario ->
            waitForText("Sign up with email")
            // These indexes follow the order of clickable nodes on the screen; another button
            // placed before them would shift every index.
            compose.onAllNodes(hasClickAction())[2].performClick() // facebook, apple, google
            // Google's sign-in activity answers with the account and the one-time server auth code it grants
            val account = GoogleSignInAccount.zab(JSONObject().put("email", "google.user@example.com")
                .put("serverAuthCode", "google-code-1").put("expirationTime", Long.MAX_VALUE / 2000)
                .put("obfuscatedIdentifier", "standin").put("grantedScopes", JSONArray()).toString())
            scenario.onActivity {
                // This is the sign-in intent the app started; receiveResult hands the answer back
                // as if that activity had returned.
                val request = shadowOf(it).nextStartedActivityForResult
                shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK,
                    Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
            }
            waitFor { AppPreferences.isUserLogged }
            // The backend created this account with the google provider.
            assertEquals("google", server.accounts.getValue("google.user@example.com").provider)
            assertEquals(MainActivity::class.java.name, nextStartedActivity())
        }
    }

    @Test
    fun facebookSignInLogsInThroughTheBackendAndOpensMain() {
        // Java allows setURLStreamHandlerFactory only once per JVM, and a second call throws an
        // Error. Returning null keeps the default handler for every protocol other than https.
        URL.setURLStreamHandlerFactory { if (it == "https") FacebookGraph else null } // once: one test class a JVM
        launchStart().use { scenario ->
            waitForText("Sign up with email")
            // Index 0 is the facebook button.
            compose.onAllNodes(hasClickAction())[0].performClick()
            // FacebookActivity answers the SDK's login request with the token Facebook grants for the e-mail permission
            scenario.onActivity {
                val started = shadowOf(it).nextStartedActivityForResult.intent
                // The result must be built for the same request the SDK sent, so it is read back
                // from the started intent.
                val request = started.getBundleExtra(LoginFragment.REQUEST_KEY)!!
                    .getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
                val token = AccessToken("fb-token-1", FacebookSdk.getApplicationId(), "1001", listOf("email"),
                    null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
                shadowOf(it).receiveResult(started, Activity.RESULT_OK,
                    Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)))
            }
            waitFor { AppPreferences.isUserLogged }
            assertEquals("fb", server.accounts.getValue("facebook.user@example.com").provider)
            assertEquals(MainActivity::class.java.name, nextStartedActivity())
        }
    }

    /** Facebook's Graph API as the SDK reaches it (https): "me" is the signed-in user; no other service is reached. */
    private object FacebookGraph : URLStreamHandler() {
        override fun openConnection(u: URL) = object : HttpURLConnection(u) {
            // Any https path other than "/me" fails as if there were no network.
            override fun connect() = if (u.path.endsWith("/me")) Unit else throw IOException("no network: $u")
            override fun disconnect() {}
            override fun usingProxy() = false
            // Both the response code and the stream call connect first, so a URL other than "me"
            // throws from them too.
            override fun getResponseCode() = connect().let { 200 }
            override fun getInputStream() = connect().let { """{"id":"1001","email":"facebook.user@example.com"}""".byteInputStream() }
        }
    }
}
