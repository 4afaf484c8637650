/*
 * Ignores its argument and returns null for every item.
 */
package com.app.features.view.composables.screens

private class FavoritesNullItemKey(): (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
