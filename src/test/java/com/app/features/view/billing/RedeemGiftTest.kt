package com.app.features.view.billing

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.app.features.util.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RedeemGiftTest : MainUiTest() {
    /**
     * Matching the Button role as well picks the button and not the screen title with the same
     * text.
     */
    private val redeemButton = hasText("Redeem gift code") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    private fun redeem(code: String) {
        // The field's text is replaced, so each code overwrites the previous one rather than
        // appending.
        compose.onNode(hasSetTextAction()).performTextReplacement(code)
        compose.onNode(redeemButton).performClick()
        settle()
    }

    @Test
    fun emptyInvalidAndUsedCodesShowTheAppsDialogsThenAValidCodeSubscribes() {
        launchMain().use {
            openFromDrawer("Redeem gift code")
            waitForText("Redeem gift code")
            // While the field is empty the button stays disabled, so an empty code is never sent.
            compose.onNode(redeemButton).assertIsNotEnabled()

            redeem("GIFT-NONE")
            waitForText("Invalid gift code")
            // The dialog is dismissed so the next redeem reaches the field and the button.
            click("OK")
            redeem("GIFT-USED-01")
            waitForText("This gift code has already been redeemed")
            click("OK")
            // Both refused codes leave the user unsubscribed.
            assertFalse(AppPreferences.isUserSubscribed)

            redeem("GIFT-MONTH-01")
            waitForText("A new subscription has been added.")
            assertTrue(AppPreferences.isUserSubscribed)
            // The server records who redeemed the code and gives that account a subscription end.
            assertEquals(LISTENER, server.gifts.getValue("GIFT-MONTH-01").redeemedBy)
            assertTrue(server.accounts.getValue(LISTENER).subscriptionEnd != null)
        }
    }
}
