package com.app.features.view.start

import com.app.features.util.AppPreferences
import com.app.features.view.AppUiTest
import com.app.features.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Login by e-mail from the launcher: the app's messages for an empty field and a wrong password, then the right one. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : AppUiTest() {
    @Test
    fun loginShowsTheAppsMessagesThenStoresTheUserAndOpensMain() {
        launchStart().use {
            click("Have an account? Log in")
            waitForText("Forgot password?")
            type(0, LISTENER)
            click("Login")
            // This is read right after the click, with no wait, so the app shows the empty-field
            // toast without waiting on any request.
            assertEquals("Email and password fields can't be empty.", ShadowToast.getTextOfLatestToast())
            // Field 1 is the password; field 0 keeps the e-mail typed above.
            type(1, "wrong")
            click("Login")
            waitForToast("Invalid password") // the server's message, as the app shows it
            type(1, "password1")
            click("Login")
            waitFor { AppPreferences.isUserLogged }
            assertEquals(LISTENER, AppPreferences.email)
            assertEquals(PASS, AppPreferences.pass)
            // This takes the next started activity off the queue, so it can be read only once.
            assertEquals(MainActivity::class.java.name, nextStartedActivity())
        }
    }
}
