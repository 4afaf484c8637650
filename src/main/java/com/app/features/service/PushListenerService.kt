/*
 * Receives Firebase Cloud Messaging messages and, while notifications are allowed, resends each
 * data payload as a local broadcast with action "sns-notification". onMessageReceived updates the
 * shared AppPreferences.isNotificationAllowed flag, copies the payload into a Bundle and passes it
 * to broadcastNotification. broadcastNotification then adds its extras through putExtraToIntent
 * and sends the Intent.
 */
package com.app.features.service

import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.features.util.AppPreferences
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

/**
 * Support push from Amazon SNS.
 */
class PushListenerService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // From Android 13 on, the system notification setting overwrites the stored flag on every
        // message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationManager: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            AppPreferences.isNotificationAllowed = notificationManager.areNotificationsEnabled()
        }

        if (!AppPreferences.isNotificationAllowed) return
        try {
            // The data map goes through JSON into a JSONObject so its keys can be walked and each
            // value copied into extras as a string.
            val gson = Gson().toJson(message.data)
            val mainDate = JSONObject(gson)
            val extras = Bundle()
            val msg = mainDate.keys()
            while (msg.hasNext()) {
                val string = msg.next()
                extras.putString(string, mainDate.getString(string))
            }
            // A missing "alert" yields an empty message, and isPayment is true only when
            // OpenBuyPage is exactly "1".
            broadcastNotification(
                extras,
                message.data["alert"] ?: "",
                message.data["OpenBuyPage"] == "1"
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    private fun broadcastNotification(data: Bundle, mes: String, isPayment: Boolean) {
        val broadIntent = Intent("sns-notification")

        broadIntent.putExtra("notification_message", mes)


        putExtraToIntent(broadIntent, data, isPayment)

        LocalBroadcastManager.getInstance(this).sendBroadcast(broadIntent)
    }

    private fun putExtraToIntent(broadIntent: Intent, data: Bundle, isPayment: Boolean) {
        // Example: data {OpenBuyPage: "1", Title: "Sale"} gives isPayment true, customTitle "Sale"
        // and customDescription "". Otherwise all three extras are still set, with an empty title
        // and description.
        if (isPayment) {
            broadIntent.putExtra("isPayment", true)
            broadIntent.putExtra("customTitle", data.getString("Title", ""))
            broadIntent.putExtra("customDescription", data.getString("Description", ""))
        } else {
            broadIntent.putExtra("isPayment", false)
            broadIntent.putExtra("customTitle", "")
            broadIntent.putExtra("customDescription", "")
        }
    }
}
