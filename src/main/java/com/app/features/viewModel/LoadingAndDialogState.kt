/*
 * Groups the flags that decide which streak dialogs, error, loading indicator, support popups and
 * delete-session dialog are shown, each initialised from a constructor argument and backed by
 * Compose state so changes trigger recomposition.
 */
package com.app.features.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class LoadingAndDialogState(
    showSaveDayStreakDialog: Boolean,
    showUsedStreakFreezeDialog: Boolean,
    showIncreaseStreakDialog: Boolean,
    showError: Boolean,
    showLoading: Boolean,
    showApptentiveSupportPopup: Boolean,
    showApptentiveReminderPopup: Boolean,
    showDeleteSessionDialog: Boolean
) {
    var showSaveDayStreakDialog by mutableStateOf(showSaveDayStreakDialog)
    var showUsedStreakFreezeDialog by mutableStateOf(showUsedStreakFreezeDialog)
    var showIncreaseStreakDialog by mutableStateOf(showIncreaseStreakDialog)
    var showError by mutableStateOf(showError)
    var showLoading by mutableStateOf(showLoading)
    /**
     * These three are exposed as MutableState objects rather than delegated properties, so callers
     * read and write them through value.
     */
    val showApptentiveSupportPopup = mutableStateOf(showApptentiveSupportPopup)
    val showApptentiveReminderPopup = mutableStateOf(showApptentiveReminderPopup)
    val showDeleteSessionDialog = mutableStateOf(showDeleteSessionDialog)
}
