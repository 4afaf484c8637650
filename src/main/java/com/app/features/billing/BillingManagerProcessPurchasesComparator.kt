package com.app.features.billing

import com.android.billingclient.api.Purchase

/**
 * Newest purchase first.
 */
internal fun processPurchasesComparator(): Comparator<Purchase> = compareByDescending { it.purchaseTime }
