/*
 * Subscription request body; platform defaults to "1" and the three purchase fields are nullable.
 */
package com.app.features.model

data class AddSubscriptionBody (
    val email : String,
    val password : String,
    val date : String,
    val type : String,
    val app_name : String,
    val platform : String = "1",
    val purchaseToken: String?,
    val packageName: String?,
    val subscriptionId: String?
)
