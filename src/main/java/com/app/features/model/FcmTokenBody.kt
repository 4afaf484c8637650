/*
 * Groups an email, password, app name and FCM token as one value.
 */
package com.app.features.model

data class FcmTokenBody (
    val email: String,
    val password: String,
    val app_name: String,
    val fcmToken: String,
)
