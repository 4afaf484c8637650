package com.app.features.view.content

import android.content.Intent
import android.content.IntentSender
import com.app.features.view.composables.destinations.BookPromotionDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StandInServer

/** The e-book page: sharing the app (a target picked in the chooser) gets the book sent to the user's e-mail. */
@RunWith(RobolectricTestRunner::class)
class BookPromotionTest : ContentUiTest() {
    @Test
    fun sharingTheAppSendsTheBookByEmail() {
        logIn(LISTENER, subscribed = false)
        launchMain().use { scenario ->
            scenario.open(BookPromotionDestination)
            click("Download for Free")
            lateinit var chooser: Intent
            // The share button starts the chooser for a result, so that chooser is the next
            // activity started.
            scenario.onActivity { chooser = shadowOf(it).nextStartedActivityForResult.intent }
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The chooser tells the app which target was picked through the IntentSender it was given
            val extras = chooser.extras!!
            // Bundle.get is deprecated, but the extra's key is not fixed here, so every value is
            // checked for an IntentSender.
            @Suppress("DEPRECATION")
            extras.keySet().firstNotNullOf { extras.get(it) as? IntentSender }.sendIntent(context, 0, Intent(), null, null)
            // The looper runs the app's posted work until the server holds the e-mail.
            waitFor { server.sentEmails.isNotEmpty() }
            // Exactly one e-mail is sent: a book e-mail to the listener.
            assertEquals(StandInServer.Email("book", LISTENER, "The book, as a PDF"), server.sentEmails.single())
        }
    }
}
