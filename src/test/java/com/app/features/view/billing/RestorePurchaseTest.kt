package com.app.features.view.billing

import androidx.lifecycle.ViewModelProvider
import com.app.features.viewModel.RestorePurchaseViewModel
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RestorePurchaseTest : MainUiTest() {
    @Test
    fun restoreFindsNoPurchaseInThePlayHistory() = restore {
        waitForToast("You are not subscribed")
        // With no purchase in the history, the account on the server gets no subscription end.
        assertNull(server.accounts.getValue(LISTENER).subscriptionEnd)
    }

    @Test
    fun restoreFindsThisAppsPurchaseAndTheAccountGetsItsSubscription() {
        // The server's Play history for the listener holds this app's package name.
        server.playPurchases[LISTENER] = mutableListOf(context.packageName) // the listener bought the app on Play
        restore {
            waitForToast("A new subscription has been added.")
            // The test also waits for the server to record a subscription end for the listener.
            compose.waitUntil(10_000) { server.accounts.getValue(LISTENER).subscriptionEnd != null }
        }
    }

    /** Restore Purchase from the drawer, then [check] what the screen makes of the listener's Play purchase history. */
    private fun restore(check: () -> Unit) = launchMain().use { scenario ->
        openFromDrawer("Restore Purchase")
        // Waiting for the screen ensures the activity has created its view model before the test
        // uses it.
        waitForText("Restore")
        // Google's sign-in can't run here: the test hands the screen's view model the token it would give,
        // one the stand-in's Google issued for the listener
        server.googleTokens["ya29.restore"] = LISTENER
        // The activity's ViewModelProvider returns the instance kept in the activity's store. The
        // token must already be registered on the server.
        scenario.onActivity { ViewModelProvider(it)[RestorePurchaseViewModel::class.java].getPurchaseHistory("ya29.restore") }
        check()
    }
}
