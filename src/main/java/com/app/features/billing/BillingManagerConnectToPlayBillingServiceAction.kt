/*
 * Once billing connects, product details are requested first, then current purchases.
 */
package com.app.features.billing

import com.app.features.billing.BillingManager.queryPurchases
import com.app.features.billing.BillingManager.querySkuDetails

internal fun connectToPlayBillingServiceAction() {
    querySkuDetails()
    queryPurchases()
}
