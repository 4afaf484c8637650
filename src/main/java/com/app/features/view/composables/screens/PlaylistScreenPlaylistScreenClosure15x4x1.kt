/*
 * Maps a playlist session item to its id, for use as a per-item key.
 */
package com.app.features.view.composables.screens

import com.app.features.model.PlaylistSessionItem

internal object PlaylistScreenPlaylistScreenClosure15x4x1 : (PlaylistSessionItem) -> Any {
    override fun invoke(it: PlaylistSessionItem): Any {
        return it.id
    }
}
