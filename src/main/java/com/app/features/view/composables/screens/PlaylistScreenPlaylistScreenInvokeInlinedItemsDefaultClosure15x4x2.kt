package com.app.features.view.composables.screens

class PlaylistScreenPlaylistScreenInvokeInlinedItemsDefaultClosure15x4x2(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
