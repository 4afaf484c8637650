package com.app.features.view.content

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import com.app.features.view.composables.destinations.SupportDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The support page: an empty message shows the app's message; a typed one reaches the server as an e-mail. */
@RunWith(RobolectricTestRunner::class)
class SupportTest : ContentUiTest() {
    @Test
    fun emptyMessageIsRefusedThenATypedOneIsSent() {
        logIn(LISTENER, subscribed = false)
        launchMain().use { scenario ->
            scenario.open(SupportDestination)
            click("Send")
            // Asserted straight after the click, with no waiting, while the later success toast is
            // polled for.
            assertEquals("Please type your message.", ShadowToast.getTextOfLatestToast())
            compose.onNodeWithText("Enter your message").performTextInput("The sessions help me sleep")
            click("Send")
            waitFor { ShadowToast.getTextOfLatestToast() == "Your message has been sent." }
            // single() also fails if the empty send had produced an e-mail, since both sends would
            // then be on the server.
            val email = server.sentEmails.single()
            assertEquals("support" to LISTENER, email.kind to email.to)
            // Only the first line of the text is compared, so anything the app appends after the
            // message is not checked.
            assertEquals("The sessions help me sleep", email.text.lines().first())
        }
    }
}
