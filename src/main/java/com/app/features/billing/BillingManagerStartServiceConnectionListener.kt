/*
 * Handles the billing client's connection callbacks by keeping BillingManager's connected flag
 * current. On a failed setup it passes the response code to the error handler instead of running
 * the callback.
 */
package com.app.features.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/**
 * Marks the billing service connected and runs [runOnSuccess] once the setup succeeds.
 */
internal fun startServiceConnectionListener(runOnSuccess: () -> Unit) = object : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            BillingManager.isServiceConnected = true
            runOnSuccess()
        } else {
            BillingManager.handleError(billingResult.responseCode)
        }
    }

    // Only clears the flag; no reconnection is attempted here.
    override fun onBillingServiceDisconnected() {
        BillingManager.isServiceConnected = false
    }
}
