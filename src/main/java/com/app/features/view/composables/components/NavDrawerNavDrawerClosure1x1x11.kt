/*
 * Drawer action that reads the complimentary product web address from string resources and opens
 * it with launchWithChromeTabs.
 */
package com.app.features.view.composables.components

import android.content.Context
import com.app.R
import com.app.features.util.launchWithChromeTabs

internal class NavDrawerNavDrawerClosure1x1x11(
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        launchWithChromeTabs(context.getString(R.string.WEB_COMPLIMENTARY_PRODUCT), context)
    }

}
