/*
 * Adapts a content-type function to take a list index: index 2 applies it to items[2].
 */
package com.app.features.view.composables.screens

class PlaylistScreenPlaylistScreenInvokeInlinedItemsDefaultClosure15x4x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
