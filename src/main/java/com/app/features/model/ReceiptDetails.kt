/*
 * Holds a purchase receipt's renewal, payment, price and buyer fields as one immutable data class
 * value.
 */
package com.app.features.model

data class ReceiptDetails(
    val acknowledgementState: Int,
    val autoRenewing: Boolean,
    val autoResumeTimeMillis: Long? = 0,
    val cancelReason: Long? = 0,
    val countryCode: String,
    val developerPayload: String? = "",
    val emailAddress: String?,
    val expiryTimeMillis: String,
    val familyName: String?,
    val givenName: String?,
    val kind: String,
    val linkedPurchaseToken: String?,
    val orderId: String,
    val paymentState: Int,
    val priceAmountMicros: String,
    val priceCurrencyCode: String,
    val profileId: String?,
    val profileName: String?,
    val purchaseType: Int,
    val startTimeMillis: String,
    val userCancellationTimeMillis: Long? = 0


)
