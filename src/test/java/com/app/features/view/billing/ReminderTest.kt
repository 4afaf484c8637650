package com.app.features.view.billing

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.app.features.util.AppPreferences
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class ReminderTest : MainUiTest() {
    @Test
    fun chosenDayAndTimeSetTheAlarmWhichPostsTheReminder() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true) // the user allows exact alarms
        // The shadow is taken before launch so the alarm stays readable after the scenario closes.
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        launchMain().use {
            openFromDrawer("Reminder")
            click("Monday")
            // Each number appears in both pickers, hours first. So "02" at index 0 is an hour and
            // "01" at index 1 is a minute.
            compose.onAllNodesWithText("02")[0].performClick() // hours
            compose.onAllNodesWithText("01")[1].performClick() // minutes
            settle()
            click("Save")
            settle()
        }
        // The next scheduled alarm is the weekly reminder that was just saved.
        val alarm = alarms.peekNextScheduledAlarm()!!
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        // The alarm falls on Monday at 02:01 in the default time zone that Calendar uses.
        assertEquals(listOf(Calendar.MONDAY, 2, 1), listOf(at.get(Calendar.DAY_OF_WEEK), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)))
        assertEquals("weekly", AppPreferences.reminderState)

        alarm.operation!!.send() // the alarm fires
        // The receiver runs before the notifications are read.
        settle()
        val posted = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Exactly one notification is posted, and it carries the reminder text.
        assertEquals(listOf("Don't forget to listen to Sleep Deeply today."), posted.map { shadowOf(it).contentText.toString() })
    }
}
