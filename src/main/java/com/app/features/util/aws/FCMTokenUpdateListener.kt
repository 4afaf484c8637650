/*
 * Receives a fetched FCM token, flagged if it changed, or the failure.
 */
package com.app.features.util.aws

interface FCMTokenUpdateListener {
    fun onFCMTokenUpdate(fcmToken: String, didTokenChange: Boolean)
    fun onFCMTokenUpdateFailed(exception: Exception)
}
