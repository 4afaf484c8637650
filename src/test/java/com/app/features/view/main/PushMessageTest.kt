/*
 * Calls PushListenerService.onMessageReceived directly, on a service built by Robolectric, while
 * MainActivity is showing. It then checks the MaterialDialog that each message brings up. The
 * first message carries only an alert. The second adds OpenBuyPage, Title and Description, and its
 * positive button is followed to the billing page. latestDialog polls for the newest showing
 * dialog that passes its test, so a dialog from the earlier message cannot satisfy a later check.
 */
package com.app.features.view.main

import androidx.test.core.app.ActivityScenario
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.app.features.service.PushListenerService
import com.app.features.util.NavDrawerManager
import com.app.features.view.AppUiTest
import com.app.features.view.activity.MainActivity
import com.app.features.view.start.waitFor
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.compose.ui.test.hasText

/** A push message reaches PushListenerService, which MainActivity hears: a plain message's dialog, then a payment one. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest : AppUiTest() {
    @Test
    fun pushShowsItsDialogAndAPaymentPushOpensTheBillingPage() {
        logIn()
        // The drawer flag is an app singleton that outlives a test's activity, so it is reset
        // before launching.
        NavDrawerManager.isOpen = false
        val service = Robolectric.buildService(PushListenerService::class.java).create().get()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Deep Sleep")
            // Delivered from the test thread; MainActivity shows the dialog, which latestDialog
            // then waits for.
            service.onMessageReceived(RemoteMessage.Builder("sns").addData("alert", "A new session is out").build())
            // Picked by its message text, so only the dialog for this push passes.
            val dialog = latestDialog { "${it.contentView?.text}" == "A new session is out" }
            // Answered before the second push, so the next dialog found has to be the payment one.
            dialog.getActionButton(DialogAction.POSITIVE).performClick()
            service.onMessageReceived(RemoteMessage.Builder("sns").addData("alert", "Sale").addData("OpenBuyPage", "1")
                .addData("Title", "Half price").addData("Description", "This week only").build())
            // Found by the push's Title; its Description is checked once the dialog is there.
            val payment = latestDialog { "${it.titleView.text}" == "Half price" }
            assertEquals("This week only", "${payment.contentView?.text}")
            // The positive button of the payment dialog is what leads to the billing page.
            payment.getActionButton(DialogAction.POSITIVE).performClick()
            // the billing page: its plans, or, with no Play service to answer, its own "unavailable" message
            waitFor { ShadowToast.getTextOfLatestToast() == UNAVAILABLE ||
                compose.onAllNodes(hasText("Billed monthly")).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    /**
     * Taken from the app's resources, so the check follows that string rather than a copy of its
     * text.
     */
    private val UNAVAILABLE = context.getString(com.app.R.string.billing_unavailable)

    private fun latestDialog(matches: (MaterialDialog) -> Boolean): MaterialDialog {
        // A newest dialog that is not a MaterialDialog, or no dialog at all, gives null, which is
        // not true, so polling goes on.
        waitFor { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.let { it.isShowing && matches(it) } == true }
        // Fetched again after the wait; this is the dialog the wait accepted unless another one
        // opened in between.
        return ShadowDialog.getLatestDialog() as MaterialDialog
    }
}
