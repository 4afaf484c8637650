/*
 * Confirm action for the rename dialog: it passes the current inputText to onConfirm, then hides
 * the dialog, clears focus and hides the keyboard.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class RenamePlaylistDialogRenamePlaylistDialogClosure4x1x3x2(
    private val onConfirm: (String) -> Unit,
    private val inputText: MutableState<String>,
    private val setShowDialog: (Boolean) -> Unit,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : () -> Unit {
    override fun invoke() {
        // The text is read at click time, so onConfirm gets whatever the last text change stored,
        // for example an empty string if the field was cleared.
        onConfirm(inputText.value)
        setShowDialog(false)
        focusManager.clearFocus()
        keyboardController?.hide()
    }
}
