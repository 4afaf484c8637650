package com.app.features.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.app.features.billing.BillingManager.mUpdatesListener

/**
 * Collects into [purchases] the answers of the in-app and the subscription query, then reports them all.
 */
internal fun purchasesResponseListener(purchases: MutableList<Purchase>): PurchasesResponseListener {
    var pendingQueries = 2
    return PurchasesResponseListener { billingResult, purchasesList ->
        synchronized(purchases) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) purchases.addAll(purchasesList)
            if (--pendingQueries == 0) mUpdatesListener.onQueryPurchases(purchases.toList())
        }
    }
}
