/*
 * Schedules one exact alarm that fires ReminderReceiver either at the next matching clock time or
 * on the next matching weekday, and mirrors the choice in AppPreferences. init must run first,
 * because every path reads context. setReminder cancels any old alarm, computes the target
 * Calendar, and arms it through the private overload; only then does it save the settings.
 */
package com.app.features.util

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.app.core.extension.createPendingIntent
import com.app.core.extension.makeLongToast
import com.app.features.receiver.ReminderReceiver
import java.util.Calendar

object ReminderManager {
    lateinit var context: Context

    fun init(context: Context) {
        ReminderManager.context = context
    }

    @Suppress("KotlinConstantConditions")
    fun isInitialized() = this::context.isInitialized

    /**
     * update user reminder configuration
     */
    fun setReminder(
        day: Int,
        hour: Int,
        minute: Int,
        isDaily: Boolean
    ):Boolean {
        // The old alarm is cleared before the new one is tried, so if arming fails below, no alarm
        // is left armed.
        cancelReminder()

        val calendar = Calendar.getInstance()
        // The target moves to tomorrow if today's time has already passed, and an equal minute
        // counts as passed. For example, at 14:30 a target of 14:20 moves (30 >= 20), and a target
        // of 09:00 also moves (14 > 9).
        if (calendar.get(Calendar.HOUR_OF_DAY) == hour) {
            if (calendar.get(Calendar.MINUTE) >= minute) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
        } else if (calendar.get(Calendar.HOUR_OF_DAY) > hour) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        // The day value is zero-based and shifted to Calendar's 1-based DAY_OF_WEEK, where SUNDAY
        // is 1. Setting it moves the date within the current week, which can put it behind now.
        if (!isDaily) calendar.set(Calendar.DAY_OF_WEEK, day + 1)
        // For example, on a Thursday, day 1 (Monday) lands on this week's past Monday and is
        // pushed to next Monday.
        if (calendar < Calendar.getInstance()) {
            calendar.add(Calendar.DAY_OF_MONTH, 7)
        }
        // When the exact-alarm permission is missing the overload returns false, and nothing is
        // saved.
        if (!setReminder(calendar)) return false

        saveReminderToPref(
            day,
            hour,
            minute,
            if (isDaily) "daily" else "weekly"
        )

        return true
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun setReminder(calendar: Calendar):Boolean {
        val componentName = ComponentName(context.packageName, ReminderReceiver::class.java.name)
        context.packageManager.setComponentEnabledSetting(
            componentName,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
        val intent = Intent(context, ReminderReceiver::class.java)

        // cancelReminder builds the same request code and intent, so its PendingIntent matches
        // this one and can cancel the alarm.
        val pendingIntent = context.createPendingIntent(
            Constants.REMINDER_REQUEST_CODE,
            intent
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From Android 12 on, exact alarms need a permission the user grants. Without it, the user
        // is sent to the system settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    pendingIntent
                )
            } else {
                context.makeLongToast("Please allow alarm permission so you can set a reminder.")
                val permissionIntent = Intent().apply {
                    action = android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                }
                // NEW_TASK is required when context is not an Activity.
                context.startActivity(permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return false
            }
        } else {
            alarmManager.setExact(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                pendingIntent
            )
        }
        // A non-empty package marks a reminder as armed, and cancelReminder uses it both as its
        // guard and to build the component name.
        AppPreferences.reminderPackage = context.packageName
        return true
    }

    fun cancelReminder() {
        // If no alarm is armed, the stored day, time and state are left untouched.
        if (AppPreferences.reminderPackage.isEmpty()) {
            return
        }
        val componentName =
            ComponentName(AppPreferences.reminderPackage, ReminderReceiver::class.java.name)
        context.packageManager.setComponentEnabledSetting(
            componentName,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        val intent = Intent(context, ReminderReceiver::class.java)

        val pendingIntent = context.createPendingIntent(
            Constants.REMINDER_REQUEST_CODE,
            intent,
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
        pendingIntent.cancel()
        // Clearing the package afterwards makes a repeated cancel return early.
        saveReminderToPref(0, 0, 0, "off")
        AppPreferences.reminderPackage = ""
    }

    private fun saveReminderToPref(day: Int, hour: Int, minute: Int, state: String) {
        AppPreferences.reminderDay = day
        AppPreferences.reminderHour = hour
        AppPreferences.reminderMinute = minute
        AppPreferences.reminderState = state
    }
}
