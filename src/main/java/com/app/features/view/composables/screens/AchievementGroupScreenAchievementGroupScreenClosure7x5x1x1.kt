/*
 * Starts app sharing when invoked, passing the context, the action key ACTION_SHARE_FOR_FREEZE,
 * the result launcher and the isShareActivityDone flag on to shareApp.
 */
package com.app.features.view.composables.screens

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.app.features.view.dialog.shareApp

internal class AchievementGroupScreenAchievementGroupScreenClosure7x5x1x1(
    private val context: Context,
    private val activityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val isShareActivityDone: MutableState<Boolean>
) : () -> Unit {
    /**
     * The launcher and the flag belong to the calling screen, so whatever shareApp records in
     * isShareActivityDone is seen by that screen.
     */
    override fun invoke() {
        shareApp(
            context,
            "ACTION_SHARE_FOR_FREEZE",
            activityLauncher,
            isShareActivityDone
        )
    }
}
