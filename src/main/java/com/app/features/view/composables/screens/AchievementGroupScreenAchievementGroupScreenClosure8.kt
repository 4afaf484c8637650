/*
 * A stateless object that toggles the navigation drawer through NavDrawerManager each time it is
 * invoked.
 */
package com.app.features.view.composables.screens

import com.app.features.util.NavDrawerManager

object AchievementGroupScreenAchievementGroupScreenClosure8 : () -> Unit{

    override fun invoke() {
        NavDrawerManager.toggleDrawer()
    }

}
