/*
 * Ignores its argument and always returns null.
 */
package com.app.features.view.composables.screens

object PlaylistScreenPlaylistScreenInvokeInlinedItemsDefaultClosure15x4x1 : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
