/*
 * Wraps onClickShare as a no-argument function object that passes every invoke on to it.
 */
package com.app.features.view.composables.dialogs

internal class InfoBottomSheetInfoBottomSheetFavoriteClosure2x1x2x1(
    private val onClickShare: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClickShare()
    }
}
