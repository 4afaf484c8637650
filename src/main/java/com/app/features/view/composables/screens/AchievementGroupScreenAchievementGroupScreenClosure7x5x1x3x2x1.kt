/*
 * Opens the achievements dialog by setting its shared flag to true. Calling it again while the
 * dialog is already open changes nothing.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState

internal class AchievementGroupScreenAchievementGroupScreenClosure7x5x1x3x2x1(
    private val showAchievementsDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showAchievementsDialog.value = true
    }
}
