/*
 * Each alarm broadcast builds a notification whose tap opens StartActivity. It ensures the channel
 * exists on API 26 and above, then posts the notification. Unless reminders are switched off in
 * AppPreferences, it re-arms the alarm from the stored day, hour, minute and daily-or-weekly
 * choice. The reminder manager is initialized here when needed, because no other code may have
 * initialized it in this process.
 */
package com.app.features.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.app.R
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.util.ReminderManager
import com.app.features.view.activity.StartActivity

/**
 * Alarm target of [ReminderManager]: posts the reminder notification and schedules the next one.
 */
class ReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A receiver has no activity task, so NEW_TASK is required to start an activity. CLEAR_TOP
        // reuses an existing StartActivity instead of stacking another copy.
        val launchIntent = Intent(context, StartActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_IMMUTABLE is mandatory from API 31. UPDATE_CURRENT refreshes a PendingIntent that
        // already exists for this request code instead of keeping the old one.
        val contentIntent = PendingIntent.getActivity(
            context, Constants.NOTIFICATION_REQUEST_CODE, launchIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val appName = context.getString(R.string.app_name)
        val builder = NotificationCompat.Builder(context, Constants.NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.icon_small)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setContentTitle(appName)
            .setContentText(context.getString(R.string.reminder_to_use_app, appName))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Creating a channel that already exists leaves the
        // user's settings for it untouched, so repeating this step on every alarm is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(Constants.NOTIFICATION_CHANNEL_ID, appName, NotificationManager.IMPORTANCE_HIGH)
            )
        }
        // A fixed notification id means a new reminder replaces one that is still shown instead of
        // piling up.
        notificationManager.notify(Constants.REMINDER_REQUEST_CODE, builder.build())

        // The alarm fires once: set the next daily or weekly one
        if (AppPreferences.reminderState != Constants.REMINDER_OFF) {
            // The application context is used so the manager holds no reference to this
            // short-lived receiver's context.
            if (!ReminderManager.isInitialized()) ReminderManager.init(context.applicationContext)
            // The last argument is true only for the daily state. Any other non-off state
            // schedules by the stored weekday.
            ReminderManager.setReminder(
                AppPreferences.reminderDay,
                AppPreferences.reminderHour,
                AppPreferences.reminderMinute,
                AppPreferences.reminderState == Constants.REMINDER_DAILY
            )
        }
    }
}
