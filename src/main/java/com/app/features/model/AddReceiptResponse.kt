/*
 * Reply to a receipt upload: status code, message and optional subscription details.
 */
package com.app.features.model

data class AddReceiptResponse(
    val ResponseCode : Int,
    var Message : String,
    val AddSubscription : Boolean? = false,
    val Subscription : ReceiptDetails?
)
