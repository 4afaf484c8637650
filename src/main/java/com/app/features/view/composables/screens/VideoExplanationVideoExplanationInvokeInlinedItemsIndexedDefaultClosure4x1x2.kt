package com.app.features.view.composables.screens

import com.app.features.model.YoutubeItem

/**
 * Index must lie within items, or the lookup throws.
 */
class VideoExplanationVideoExplanationInvokeInlinedItemsIndexedDefaultClosure4x1x2(private val items: List<YoutubeItem>) : (Int) -> Any? {
    // Every item shares the same (null) content type.
    override fun invoke(index: Int): Any? = items[index]?.let { null }
}
