/*
 * Dismiss handler for the add-to-playlist dialog that only hides it.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState

internal class PlaylistAddPlaylistAddClosure8x1x1(
    private val showAddToPlaylistDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showAddToPlaylistDialog.value = false
    }
}
