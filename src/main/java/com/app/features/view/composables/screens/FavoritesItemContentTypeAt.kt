/*
 * Maps a list index to a content type by applying the given function to the element there.
 */
package com.app.features.view.composables.screens

private class FavoritesItemContentTypeAt(private val contentType: (Any?) -> Any?, private val items: List<*>):
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
