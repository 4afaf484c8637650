/*
 * Adapts an item-to-key function so that it takes a list index instead of an item.
 */
package com.app.features.view.composables.screens

import com.app.features.model.PlaylistSessionItem

class PlaylistScreenPlaylistScreenInvokeInlinedItemsDefaultClosure15x4x2(
    private val key: (PlaylistSessionItem) -> Any,
    private val items: List<PlaylistSessionItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // An index outside items throws IndexOutOfBoundsException.
        return key(items[index])
    }
}
