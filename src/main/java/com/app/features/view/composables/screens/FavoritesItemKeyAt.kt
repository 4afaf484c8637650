/*
 * Maps a list index to a key by applying the given key function to the element there.
 */
package com.app.features.view.composables.screens

private class FavoritesItemKeyAt(private val key: (Any?) -> Any?, private val items: List<*>):
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
