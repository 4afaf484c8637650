/*
 * Holds an access token and its expires_in value as a Long.
 */
package com.app.features.model

data class GoogleTokenResponse(
    val access_token: String,
    val expires_in: Long
)
