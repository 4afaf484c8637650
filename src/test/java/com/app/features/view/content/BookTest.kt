/*
 * Drives the app under Robolectric, with PdfRenderer served by ShadowPdfProcessor, through the
 * book tab. The subscriber test swipes a page, checks the saved page and the rendered pages, and
 * confirms that the file closes on leaving and that the book reopens on the same page.
 */
package com.app.features.view.content

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import com.app.features.util.AppPreferences
import com.app.features.view.composables.destinations.BookDestination
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The book tab: a subscriber reads the PDF a page at a time; a non-subscriber is sent to the billing page. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfProcessor::class])
class BookTest : ContentUiTest() {
    /**
     * Polls for up to ten seconds until some node carries the reader's "Page n of m" description.
     */
    private fun waitForPage(description: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun subscriberOpensTheBookOnPageOneAndTurnsAPage() {
        logIn(SUBSCRIBER, subscribed = true)
        // rendered lives in the shadow's companion object and is shared across tests, so it is
        // emptied first.
        ShadowPdfProcessor.rendered.clear()
        launchMain().use {
            openTab(BookDestination)
            waitForPage("Page 1 of 3")
            compose.onNodeWithContentDescription("Page 1 of 3").performTouchInput { swipeLeft() }
            waitForPage("Page 2 of 3")
            // Saved pages are zero-based, so 1 means the second page.
            compose.waitUntil(10_000) { AppPreferences.bookCurrentPage == 1 }
            // containsAll, not equality, because a page can be rendered more than once.
            assertTrue(ShadowPdfProcessor.rendered.containsAll(listOf(0, 1)))
        }
        // open goes up in create and down in ensurePdfDestroyed, so 0 means every document has
        // been closed.
        compose.waitUntil(10_000) { ShadowPdfProcessor.open == 0 } // leaving the book closes its file
        launchMain().use { // the book opens again where it was left
            openTab(BookDestination)
            waitForPage("Page 2 of 3")
        }
    }

    @Test
    fun nonSubscriberIsSentToTheBillingPage() {
        logIn(LISTENER, subscribed = false)
        bindPlayerService()
        launchMain().use {
            openTab(BookDestination)
            click("Get the Book")
            waitForText("Terms & Conditions")
        }
    }
}
