/*
 * Gson fills the code, message and subscription flag from capitalized keys, while email and
 * password match by property name; message alone is mutable.
 */
package com.app.features.model

import com.google.gson.annotations.SerializedName

data class RegistrationResponse(
    @SerializedName("ResponseCode")
    val responseCode: Int,

    @SerializedName("Message")
    var message: String,

    @SerializedName("HasSubscription")
    val hasSubscription: Boolean,

    val email: String,
    val password: String

)
