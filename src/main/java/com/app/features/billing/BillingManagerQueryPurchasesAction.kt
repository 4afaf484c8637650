/*
 * Requests in-app and subscription purchases back to back without waiting. One listener from
 * purchasesResponseListener serves both requests, so its list can collect results of both types.
 */
package com.app.features.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.app.features.billing.BillingManager.mBillingClient

internal fun queryPurchasesAction() {
    // Shared by the in-app and subscription queries
    val purchases = mutableListOf<Purchase>()
    val onQueryPurchasesResponse = purchasesResponseListener(purchases)
    mBillingClient.queryPurchasesAsync(
        BillingClient.SkuType.INAPP, onQueryPurchasesResponse
    )
    mBillingClient.queryPurchasesAsync(
        BillingClient.SkuType.SUBS, onQueryPurchasesResponse
    )
}
