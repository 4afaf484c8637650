/*
 * Drawer action that passes its stored context to clickOnReviewApp each time it is invoked.
 */
package com.app.features.view.composables.components

import android.content.Context

internal class NavDrawerNavDrawerClosure1x1x13(
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        clickOnReviewApp(context)
    }

}
