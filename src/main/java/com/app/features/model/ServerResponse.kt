/*
 * Gson envelope holding a status flag, raw HTTP response text and an untyped, reassignable body
 * for callers to interpret.
 */
package com.app.features.model

import com.google.gson.annotations.SerializedName

data class ServerResponse(
    @SerializedName("Status")
    val status: Boolean,
    @SerializedName("Body")
    var body: Any?,
    @SerializedName("HTTPResponse")
    val httpResponse: String
)
