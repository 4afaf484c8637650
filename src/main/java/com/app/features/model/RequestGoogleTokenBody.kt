/*
 * Request body for a Google token exchange, where grant_type defaults to authorization_code.
 */
package com.app.features.model

data class RequestGoogleTokenBody(
    val code: String,
    val client_id: String,
    val client_secret: String,
    val redirect_uri: String = "",
    val grant_type: String = "authorization_code"
)
