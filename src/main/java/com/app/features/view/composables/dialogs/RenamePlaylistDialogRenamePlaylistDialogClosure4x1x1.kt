/*
 * Keyboard action handler that clears focus from the focused field; it does not use the
 * KeyboardActionScope argument.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class RenamePlaylistDialogRenamePlaylistDialogClosure4x1x1(
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
