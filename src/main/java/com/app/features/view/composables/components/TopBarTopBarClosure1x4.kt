/*
 * Passes the top bar's right button click on to TopBarManager.rightOnClick.
 */
package com.app.features.view.composables.components

import com.app.features.util.TopBarManager

internal object TopBarTopBarClosure1x4 : (() -> Unit) {
    override fun invoke() {
        TopBarManager.rightOnClick.invoke()
    }
}
