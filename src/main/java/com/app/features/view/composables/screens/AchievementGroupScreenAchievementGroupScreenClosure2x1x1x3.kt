/*
 * Handles a loaded achievement list. A non-null list replaces the snapshot list's contents. If the
 * first-time flag in AppPreferences is set, the achievements dialog opens and the flag is cleared,
 * so later loads don't reopen it.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.app.features.model.AchievementGroupItem
import com.app.features.util.AppPreferences

internal class AchievementGroupScreenAchievementGroupScreenClosure2x1x1x3(
    private val achievementsListState: SnapshotStateList<AchievementGroupItem>,
    private val showAchievementsDialog: MutableState<Boolean>
) : (List<AchievementGroupItem>?) -> Unit {
    override fun invoke(list: List<AchievementGroupItem>?) {
        list?.let {
            // Clearing before adding replaces the items instead of appending them, so an empty
            // list empties the screen.
            achievementsListState.clear()
            achievementsListState.addAll(it)
        }
        // This check runs even when the list is null.
        if (AppPreferences.isFirstTimeLoadedAchievements) {
            showAchievementsDialog.value = true
            AppPreferences.isFirstTimeLoadedAchievements = false
        }
    }
}
