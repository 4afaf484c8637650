/*
 * Cancel action for the rename dialog: it runs onCancel, hides the dialog, clears focus, and hides
 * the software keyboard when a controller exists.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class RenamePlaylistDialogRenamePlaylistDialogClosure4x1x3x1(
    private val onCancel: () -> Unit,
    private val setShowDialog: (Boolean) -> Unit,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : () -> Unit {
    override fun invoke() {
        onCancel()
        setShowDialog(false)
        focusManager.clearFocus()
        // keyboardController may be null, and in that case the safe call skips hiding.
        keyboardController?.hide()
    }
}
