/*
 * Drawer action that reads the session booking web address from string resources and opens it with
 * launchWithChromeTabs.
 */
package com.app.features.view.composables.components

import android.content.Context
import com.app.R
import com.app.features.util.launchWithChromeTabs

internal class NavDrawerNavDrawerClosure1x1x12(
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        launchWithChromeTabs(context.getString(R.string.WEB_BOOK_SESSION), context)
    }

}
