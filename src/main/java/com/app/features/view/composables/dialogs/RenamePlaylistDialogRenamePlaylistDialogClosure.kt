/*
 * A no-argument function object whose invoke does nothing.
 */
package com.app.features.view.composables.dialogs

internal object RenamePlaylistDialogRenamePlaylistDialogClosure : () -> Unit {
    override fun invoke() {
    }
}
