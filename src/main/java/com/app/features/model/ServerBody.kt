/*
 * Gson-mapped server reply carrying a response code and message plus optional subscription and
 * credential fields. It converts into either a registration result or a receipt-adding result.
 * Email and password have no annotation, so they map by field name.
 */
package com.app.features.model

import com.google.gson.annotations.SerializedName

data class ServerBody(
    @SerializedName("ResponseCode")
    val responseCode: Int,
    @SerializedName("Message")
    val message: String,

    @SerializedName("HasSubscription")
    val hasSubscription: Boolean? = false,
    val email: String?,
    val password: String?,

    @SerializedName("AddSubscription")
    val addSubscription: Boolean? = false,
    @SerializedName("Subscription")
    val subscription: ReceiptDetails?
) {
    /**
     * Null flags and credentials become false and empty strings, so RegistrationResponse always
     * gets non-null values.
     */
    fun toRegistrationResponse() = RegistrationResponse(
        responseCode = responseCode,
        message = message,
        hasSubscription = hasSubscription ?: false,
        email = email ?: "",
        password = password ?: ""
    )

    /**
     * Unlike the registration mapping, the subscription flag and details pass through unchanged,
     * nulls included.
     */
    fun toAddReceiptBody() = AddReceiptResponse(
        ResponseCode = responseCode,
        Message = message,
        AddSubscription = addSubscription,
        Subscription = subscription
    )
}
