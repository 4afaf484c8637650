/*
 * Turns a list index into a key by applying the key function to the item at that index.
 */
package com.app.features.view.composables.screens

class PlaylistAddMultiplePlaylistAddMultipleInvokeInlinedItemsDefaultClosure6x2x1x2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
