/*
 * Stores the Boolean the caller passes into isChecked, replacing the old value instead of toggling
 * it.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.runtime.MutableState

internal class PictureAlertDialogPictureAlertDialogClosure8x1x2x1x1(
    private val isChecked: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        isChecked.value = newValue
    }
}
