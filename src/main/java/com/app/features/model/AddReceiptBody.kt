/*
 * Request body sending a purchase receipt with its token and subscription identifiers.
 */
package com.app.features.model

data class AddReceiptBody(
    val email : String,
    val transaction_id : String,
    val app_name : String,
    val isSubscription : Boolean,
    val purchaseToken: String,
    val packageName: String,
    val subscriptionId: String
)
