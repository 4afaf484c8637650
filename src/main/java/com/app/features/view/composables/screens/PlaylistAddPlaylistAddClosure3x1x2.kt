/*
 * Load failure handler for playlists that shows a toast with a fixed error message and leaves out
 * the failure's own details.
 */
package com.app.features.view.composables.screens

import android.content.Context
import com.app.R
import com.app.core.exception.Failure
import com.app.core.extension.makeToast

internal class PlaylistAddPlaylistAddClosure3x1x2(
    private val context: Context,
) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        val msg =
            context.getString(R.string.an_error_occurred_while_loading_your_playlists)
        context.makeToast(msg)
    }
}
