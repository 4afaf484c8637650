/*
 * Flips the shared isChecked state on each invoke.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.runtime.MutableState

internal class PictureAlertDialogPictureAlertDialogClosure8x1x1x1(
    private val isChecked: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // It reads and writes the same MutableState, so repeated taps give true, false, true and
        // so on.
        isChecked.value = !(isChecked.value)
    }
}
