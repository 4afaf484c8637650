/*
 * Runs e-mail sign-up from the launcher against the test server, then logs in with the new
 * account, so one test covers both screens. It uses StartUi's helpers: type fills fields by
 * position, waitForToast and waitForScreen wait with the main looper's clock running, and
 * nextStartedActivity reads which activity the app started.
 */
package com.app.features.view.start

import com.app.features.util.AppPreferences
import com.app.features.view.AppUiTest
import com.app.features.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Register by e-mail from the launcher (a mismatched confirmation refused first), then that account logs in. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest : AppUiTest() {
    @Test
    fun registerThenLogInWithTheNewAccount() {
        val email = "new.user@example.com"
        launchStart().use {
            click("Sign up with email")
            waitForText("Please enter your details")
            type(0, email)
            type(1, "secret7")
            // A confirmation that differs from the password in field 1 draws the app's refusal
            // first.
            type(2, "secret8")
            click("Sign Up")
            waitForToast("Passwords do not match.")
            type(2, "secret7")
            click("Sign Up")
            waitForToast("Registration successful.")
            // The server stores a hash, so the check compares the hash of the same password.
            assertEquals(hash("secret7"), server.accounts.getValue(email).password)
            waitForScreen("Have an account? Log in")
            click("Have an account? Log in")
            waitForText("Forgot password?")
            type(0, email)
            type(1, "secret7")
            click("Login")
            waitFor { AppPreferences.isUserLogged }
            assertEquals(email, AppPreferences.email)
            assertEquals(MainActivity::class.java.name, nextStartedActivity())
        }
    }
}
