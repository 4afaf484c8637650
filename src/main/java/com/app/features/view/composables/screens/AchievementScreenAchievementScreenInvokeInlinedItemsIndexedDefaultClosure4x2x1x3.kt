/*
 * Draws the achievement row for one index of a lazy list. The row fills the width, wraps its
 * height, and opens the info screen for that achievement when tapped.
 */
package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier

import com.app.features.model.AchievementItem
import com.app.features.view.composables.destinations.AchievementInfoDestination
import com.app.features.view.composables.items.AchievementItem
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class AchievementScreenAchievementScreenInvokeInlinedItemsIndexedDefaultClosure4x2x1x3(
    private val items: List<AchievementItem>,
    private val achievementList: SnapshotStateList<AchievementItem>,
    private val navigator: DestinationsNavigator
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        // isLast is checked against achievementList's last index, not against items. With five
        // entries only index 4 is flagged, and an empty list gives -1, so no row is flagged.
        AchievementItem(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            item = item,
            onClickListener = {
                navigator.navigate(AchievementInfoDestination(item), true)
            },
            isLast = index == achievementList.lastIndex)
    }
}
