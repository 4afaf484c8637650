/*
 * Content type lookup that yields null for any item it is given.
 */
package com.app.features.view.composables.screens

object PlaylistAddMultiplePlaylistAddMultipleInvokeInlinedItemsDefaultClosure6x2x1x1 : (Any?) -> Void? {
    override fun invoke(p1: Any?): Void? = null
}
