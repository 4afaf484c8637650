/*
 * Copies a loaded user achievement activity into shared Compose state. A null result is skipped,
 * so the earlier value stays instead of being cleared.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState
import com.app.features.useCase.UserAchievementActivity

internal class AchievementGroupScreenAchievementGroupScreenClosure2x1x1x2(
    private val userActivityState: MutableState<UserAchievementActivity?>
) : (UserAchievementActivity?) -> Unit {
    override fun invoke(activity: UserAchievementActivity?) {
        activity?.let { userActivityState.value = it }
    }
}
