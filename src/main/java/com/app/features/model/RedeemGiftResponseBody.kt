/*
 * Gson maps the ResponseCode and Message keys; subscriptionType has no annotation, so its key must
 * match the property name.
 */
package com.app.features.model

import com.google.gson.annotations.SerializedName

data class RedeemGiftResponseBody(
    @SerializedName("ResponseCode") val responseCode: Int,
    @SerializedName("Message") val message: String,
    val subscriptionType: String = ""
)
