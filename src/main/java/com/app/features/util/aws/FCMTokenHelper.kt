/*
 * Fetches the Firebase messaging token, caches it in AppPreferences and tells registered listeners
 * whether it differs from the cached value. Completion handling moves to a newly started thread,
 * so observers run off the task callback thread. Each stage is wrapped so that exceptions are
 * logged, not thrown. Only observers registered before the token task completes are notified.
 */
package com.app.features.util.aws

import android.util.Log
import com.app.features.util.AppPreferences
import com.google.firebase.messaging.FirebaseMessaging

class FCMTokenHelper {
    private val observers = ArrayList<FCMTokenUpdateListener>()

    /**
     * Reads the cached value, so it is empty until a token has been stored.
     */
    val fcmToken: String
        get() = AppPreferences.keyDeviceToken ?: ""

    fun registerObserver(updateObserver: FCMTokenUpdateListener) {
        observers.add(updateObserver)
    }

    fun updateFCMToken() {
        runGettingTokenWithCatch {
            // The complete listener also fires when the task fails; reading firebaseToken.result
            // then throws inside the wrapper and is only logged, while the failure listener below
            // informs observers.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { firebaseToken ->
                runGettingTokenWithCatch {
                    Thread(Runnable {
                        runGettingTokenWithCatch {
                            Log.i(LOG_TAG, "FCM Token: ${firebaseToken.result}")
                            // This comparison sets the didTokenChange flag. On a first run with
                            // nothing cached, the flag is true.
                            if (AppPreferences.keyDeviceToken != firebaseToken.result) {
                                AppPreferences.keyDeviceToken = firebaseToken.result
                                observers.forEach { it.onFCMTokenUpdate(fcmToken, true) }
                            } else {
                                observers.forEach { it.onFCMTokenUpdate(fcmToken, false) }
                            }
                        }
                    }).start()
                }

            }.addOnFailureListener { ex ->
                runGettingTokenWithCatch {
                    observers.forEach { it.onFCMTokenUpdateFailed(ex) }
                }

            }

        }
    }
    /**
     * Catches Exception only. If an observer throws, the observers after it in that forEach are
     * skipped, but the caller continues.
     */
    private fun runGettingTokenWithCatch(function: () -> Unit) {
        try {
            function.invoke()
        } catch (ex: Exception) {
            Log.i(LOG_TAG, "FCM Token Failed: ${ex.message}")
        }
    }
    companion object {
        val LOG_TAG: String = FCMTokenHelper::class.java.simpleName
    }
}
