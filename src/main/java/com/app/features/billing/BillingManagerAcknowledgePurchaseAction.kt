/*
 * Acknowledges one purchase token through BillingManager's client and only logs the result: the
 * response code when it is OK, otherwise the debug message. Nothing is passed to the updates
 * listener.
 */
package com.app.features.billing

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.app.features.billing.BillingManager.mBillingClient

internal fun acknowledgePurchaseAction(params: AcknowledgePurchaseParams) {
    mBillingClient.acknowledgePurchase(
        params
    ) { result ->
        if (result.responseCode == BillingClient.BillingResponseCode.OK)
            Log.d(
                BillingManager::class.java.simpleName,
                "onAcknowledgePurchaseResponse: ${result.responseCode}"
            )
        else
            Log.d(
                BillingManager::class.java.simpleName,
                "onAcknowledgePurchaseResponse: ${result.debugMessage}"
            )
    }
}
