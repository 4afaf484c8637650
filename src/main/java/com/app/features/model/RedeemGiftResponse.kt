/*
 * Gson maps the capitalized Status, Body and HTTPResponse JSON keys onto three string fields.
 */
package com.app.features.model

import com.google.gson.annotations.SerializedName

data class RedeemGiftResponse(
    @SerializedName("Status") val status: String,
    @SerializedName("Body") val body: String,
    @SerializedName("HTTPResponse") val httpResponse: String
)
