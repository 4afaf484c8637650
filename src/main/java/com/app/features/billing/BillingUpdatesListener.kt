/*
 * One listener receives every billing outcome: errors as text, product details, purchase lists and
 * completed purchases.
 */
package com.app.features.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

/**
 * Receives the results of [BillingManager]'s requests.
 */
interface BillingUpdatesListener {
    fun onBillingError(message: String)
    fun onQuerySkuDetails(skuMap: Map<String, SkuDetails>)
    fun onQueryPurchases(purchases: List<Purchase>)
    fun onPurchaseDone(purchase: Purchase)
}
