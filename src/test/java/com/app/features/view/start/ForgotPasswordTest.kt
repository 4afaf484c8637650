package com.app.features.view.start

import com.app.features.view.AppUiTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Forgot password from the login screen: an unknown e-mail gets the server's refusal, a known one its reset e-mail. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest : AppUiTest() {
    @Test
    fun unknownEmailIsRefusedAndKnownEmailGetsTheResetMail() {
        launchStart().use {
            click("Have an account? Log in")
            click("Forgot password?")
            waitForText("We will send you a password reset link to your email address.")
            // type replaces the field's text, so the known address below overwrites this one
            // instead of being appended.
            type(0, "nobody@example.com")
            click("Confirm")
            waitForToast("No account with that email address")
            type(0, LISTENER)
            click("Confirm")
            waitForToast("An email has been sent to your e-mail address")
            // Exactly one mail was sent: the refused address got none.
            assertEquals(listOf("password-reset" to LISTENER), server.sentEmails.map { it.kind to it.to })
            waitForScreen("Forgot password?") // back on the login screen
        }
    }
}
