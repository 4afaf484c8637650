package com.app.features.view.composables.components

/**
 * TopBarTopBarClosure1x3x1 - Returns the given width unchanged.
 */
internal object TopBarTopBarClosure1x3x1 : (Int) -> Int {
    /**
     * Identity mapping: 360 returns 360; zero and negatives pass through too.
     */
    override fun invoke(fullWidth: Int): Int = fullWidth
}
