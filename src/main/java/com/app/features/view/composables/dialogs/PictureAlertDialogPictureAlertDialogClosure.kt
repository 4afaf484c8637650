/*
 * A (Boolean) -> Unit function object that ignores its argument and does nothing.
 */
package com.app.features.view.composables.dialogs

internal object PictureAlertDialogPictureAlertDialogClosure : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
