/*
 * Supplies the navigation drawer entries as a fixed list of two items, tips and about, each
 * opening its destination through the given navigator when clicked.
 */
package com.app.features.util

import android.content.Context
import com.app.R
import com.app.features.model.DrawerItem
import com.app.features.view.composables.destinations.AboutUsDestination
import com.app.features.view.composables.destinations.TipsDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

object FlavorProvider {
    /**
     * Titles are read from string resources at call time; with a null navigator the items still
     * appear, but clicks do nothing.
     */
    fun provideDrawerItems(context: Context, navigator: DestinationsNavigator?): List<DrawerItem> {
        return listOf(
            DrawerItem(
                title = context.getString(R.string.NAVIGATION_DEEP_SLEEP_TIPS),
                customClick = {
                    navigator?.navigate(TipsDestination)
                }
            ),
            DrawerItem(
                title = context.getString(R.string.NAVIGATION_ABOUT_THIS_APP),
                customClick = {
                    navigator?.navigate(AboutUsDestination)
                }
            )
        )
    }
}
