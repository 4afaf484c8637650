/*
 * Decides when to show a support popup and a reminder popup from counters kept in AppPreferences:
 * how many times the app was opened and when counting started. setApptentive resets those counters
 * whenever the stored code version is not 51, so it must run before the checks for them to count
 * from the current version. The support popup needs five opens and five whole days and is then
 * marked as shown. The reminder needs the reminder state "off" and no dismissal flag in Constants.
 */
package com.app.features.util

import java.util.concurrent.TimeUnit

object ApptentiveManager {
    fun setApptentive() {
        if (51 != AppPreferences.apptentiveCodeVersion)
            setupApptentiveOptions()
    }

    private fun setupApptentiveOptions() {
        AppPreferences.apptentiveOpenedTimes = 0
        AppPreferences.apptentiveFirstDay = System.currentTimeMillis()
        AppPreferences.apptentiveCodeVersion = 51
        AppPreferences.isApptentiveShowed = false
    }

    /**
     * toDays truncates, so 4.9 days since the first day counts as 4 and fails a condition of 5.
     */
    private fun checkDaysCondition(condition: Int): Boolean {
        val difTime = System.currentTimeMillis() - AppPreferences.apptentiveFirstDay
        val days = TimeUnit.MILLISECONDS.toDays(difTime)
        return condition <= days
    }

    /**
     * Records the popup as shown when it qualifies, so after one true result it returns false
     * until the counters are reset.
     */
    fun checkToShowSupportPopup(): Boolean =
        if (toShowSupportPopUp()) {
            AppPreferences.isApptentiveShowed = true
            true
        } else
            false

    fun checkToShowReminderPopup(): Boolean =
        toShowReminderPopUp()

    private fun checkOpenedTimesCondition(): Boolean {
        return 5 <= AppPreferences.apptentiveOpenedTimes
    }

    fun increaseOpenedTimes() {
        AppPreferences.apptentiveOpenedTimes = ++AppPreferences.apptentiveOpenedTimes
    }

    fun toShowSupportPopUp(): Boolean {
        var toShow = !AppPreferences.isApptentiveShowed && checkDaysCondition(5)
        toShow = toShow && checkOpenedTimesCondition()
        return toShow
    }

    /**
     * Stores nothing, so it returns true on every call while the conditions hold. The reminder
     * state must be "off", and either this is exactly the second open, or there have been at least
     * seven opens over at least seven days.
     */
    fun toShowReminderPopUp(): Boolean {
        if (!Constants.reminderDismissed) {
            if (AppPreferences.apptentiveOpenedTimes == 2) {
                if (AppPreferences.reminderState == "off") return true
            }

            if (AppPreferences.apptentiveOpenedTimes >= 7 && checkDaysCondition(7)) {
                if (AppPreferences.reminderState == "off") return true
            }
        }

        return false
    }
}
