/*
 * Confirm action for the picture dialog: it hands the checkbox state to onConfirm and then hides
 * the dialog.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.runtime.MutableState

import com.app.features.util.AppPreferences

internal class PictureAlertDialogPictureAlertDialogClosure5x1x1(
    private val showIgnoreOption: Boolean,
    private val onConfirm: (Boolean) -> Unit,
    private val setShowDialog: (Boolean) -> Unit,
    private val isChecked: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Only when the ignore option is shown does achievementMessagesShown go up by one, and
        // that happens before the callback runs.
        if (showIgnoreOption) {
            AppPreferences.achievementMessagesShown++
        }
        // onConfirm gets the checkbox value as it is at click time, and the dialog is hidden only
        // after onConfirm returns.
        onConfirm(isChecked.value)
        setShowDialog(false)
    }
}
