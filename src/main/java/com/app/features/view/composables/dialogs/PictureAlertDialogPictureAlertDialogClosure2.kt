/*
 * A (Boolean) -> Unit function object that ignores its argument and does nothing.
 */
package com.app.features.view.composables.dialogs

internal object PictureAlertDialogPictureAlertDialogClosure2 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
