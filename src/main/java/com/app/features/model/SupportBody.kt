/*
 * Immutable holder pairing an email and message text with a device_info string.
 */
package com.app.features.model

data class SupportBody(
    val email: String,
    val text: String,
    val device_info: String
)
