/*
 * Request body pairing account credentials with a gift code and app name.
 */
package com.app.features.model

data class RedeemGiftBody(
    val email: String,
    val password: String,
    val code: String,
    val app_name: String
)
