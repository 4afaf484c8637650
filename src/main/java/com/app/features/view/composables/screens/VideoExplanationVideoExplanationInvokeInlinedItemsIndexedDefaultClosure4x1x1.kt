/*
 * Maps a lazy-list index to a key by calling key with that index and its item.
 */
package com.app.features.view.composables.screens

import com.app.features.model.YoutubeItem

class VideoExplanationVideoExplanationInvokeInlinedItemsIndexedDefaultClosure4x1x1(
    val key: (index: Int, item: YoutubeItem) -> Any,
    private val items: List<YoutubeItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
