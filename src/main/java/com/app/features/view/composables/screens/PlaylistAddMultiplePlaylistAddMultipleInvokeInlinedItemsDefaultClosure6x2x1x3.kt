/*
 * Turns a list index into a content type by applying the content-type function to the item at that
 * index.
 */
package com.app.features.view.composables.screens

class PlaylistAddMultiplePlaylistAddMultipleInvokeInlinedItemsDefaultClosure6x2x1x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
