/*
 * Fetches product details in two chained steps. The subscription query starts only inside the
 * in-app callback, and only after an OK result. Both lists are merged into one map keyed by SKU,
 * so a subscription entry replaces an in-app entry with the same SKU.
 */
package com.app.features.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.app.features.billing.BillingManager.handleError
import com.app.features.billing.BillingManager.mBillingClient
import com.app.features.billing.BillingManager.mUpdatesListener

internal fun querySkuDetailsAction(
    paramsInApp: SkuDetailsParams.Builder,
    paramsSubs: SkuDetailsParams.Builder
) {
    mBillingClient.querySkuDetailsAsync(paramsInApp.build()) { responseCode, inAppSkuDetailsList ->
        if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
            val skuDetailsResult = HashMap<String, SkuDetails>()
            if (inAppSkuDetailsList != null && inAppSkuDetailsList.isNotEmpty()) {
                for (details in inAppSkuDetailsList) {
                    skuDetailsResult[details.sku] = details
                }
            }
            mBillingClient.querySkuDetailsAsync(paramsSubs.build()) { responseCode, subscriptionSkuDetailsList ->
                if (responseCode.responseCode != BillingClient.BillingResponseCode.OK) {
                    handleError(responseCode.responseCode)
                    return@querySkuDetailsAsync
                }
                if (subscriptionSkuDetailsList != null && subscriptionSkuDetailsList.isNotEmpty()) {
                    for (details in subscriptionSkuDetailsList) {
                        skuDetailsResult[details.sku] = details
                    }
                    // The merged map, in-app entries included, is delivered only when the
                    // subscription list is non-empty. An empty or null list ends the query with no
                    // callback and no error.
                    mUpdatesListener.onQuerySkuDetails(skuDetailsResult)
                }
            }
        } else if (responseCode.responseCode != BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
            // A failed in-app query is reported unless its code is SERVICE_DISCONNECTED, which
            // ends silently. A failed subscription query is reported for every non-OK code.
            handleError(responseCode.responseCode)
        }
    }
}
