/*
 * Wraps onPlay as a no-argument function object, and each invoke calls it once.
 */
package com.app.features.view.composables.dialogs

internal class InfoBottomSheetInfoBottomSheetClosure1x1x1x1x1(
    private val onPlay: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onPlay()
    }
}
