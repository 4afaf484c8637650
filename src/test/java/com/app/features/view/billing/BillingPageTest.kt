package com.app.features.view.billing

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onNodeWithContentDescription
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.app.features.billing.BillingManager
import com.app.features.util.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The billing page on the real Play Billing client, which finds no Play service here: the app stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class BillingPageTest : MainUiTest() {
    private fun openLockedSession() {
        waitForText("Fall Asleep Fast")
        // The screen settles first so the tap lands on a resumed entry, not on one mid-transition.
        settle()
        click("Fall Asleep Fast")
        // A locked session answers with this toast before the billing page takes over.
        waitForToast("This session is locked.")
    }

    @Test
    fun lockedSessionOpensTheBillingPageWhichUnpaidLeavesItLocked() {
        launchMain().use {
            openLockedSession()
            // With no Play service, the billing page reports that billing is unavailable.
            // Everything after this checks the unpaid state.
            waitForToast("Billing is unavailable on this device.")
            assertTrue(ShadowToast.showedToast("Billing unavailable.")) // the Play client's answer, as the app words it
            // The session stays locked, nothing is marked subscribed, and no receipt reaches the
            // server.
            compose.onNodeWithContentDescription("Lock icon").assertExists()
            assertFalse(AppPreferences.isUserSubscribed)
            assertTrue(server.receipts.isEmpty())
        }
    }

    @Test
    fun aPurchaseHandedToTheAppReachesTheServerAndUnlocks() {
        launchMain().use {
            openFromDrawer("Purchase Subscription")
            waitForToast("Billing is unavailable on this device.")
            // What Play would hand the app's PurchasesUpdatedListener after a monthly purchase
            val purchase = Purchase("""{"orderId":"GPA.3300-0001","packageName":"com.app","productId":"monthly04",""" +
                """"purchaseTime":${System.currentTimeMillis()},"purchaseState":0,"purchaseToken":"token-0001","acknowledged":false}""", "")
            // This is called on the UI thread, where the app's listener would receive Play's
            // answer.
            compose.runOnUiThread {
                BillingManager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), mutableListOf(purchase))
            }
            // The screen settles on every poll so the app's posted work runs until the server
            // records a subscription end.
            compose.waitUntil(10_000) { settle(); server.accounts.getValue(LISTENER).subscriptionEnd != null }
            // The receipt is keyed by order id and records the account, the product, and that it
            // is a subscription.
            with(server.receipts.getValue("GPA.3300-0001")) { assertEquals(listOf(LISTENER, "monthly04", true), listOf(email, productId, isSubscription)) }

            openFromDrawer("Purchase Subscription") // the billing page takes the purchase in
            waitForToast("Purchase successful.")
        }
        // The subscribed flag outlives the activity, so a fresh launch must show no locked
        // sessions.
        assertTrue(AppPreferences.isUserSubscribed)
        launchMain().use {
            waitForText("Fall Asleep Fast")
            compose.onAllNodesWithContentDescription("Lock icon").assertCountEquals(0)
        }
    }
}
