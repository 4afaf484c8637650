/*
 * Draws the achievement group entry at a given position of a lazy list. It looks up the item at
 * that index and passes it to the AchievementGroupItem composable. The item also gets a
 * draw-behind action created for the index and a click listener that holds the navigator and that
 * item. The index must lie within items.
 */
package com.app.features.view.composables.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind

import com.app.features.model.AchievementGroupItem
import com.app.features.view.composables.items.AchievementGroupItem
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class AchievementGroupScreenAchievementGroupScreenInvokeInlinedItemsIndexedDefaultClosure7x5x3(private val items: List<AchievementGroupItem>, private val navigator: DestinationsNavigator) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {

            val item = items[index]
            // Because remember is keyed on the index, the draw action is rebuilt only when the
            // index changes. A different item arriving at the same index reuses the old action.
            val drawBehind = remember(index) {
                AchievementGroupScreenAchievementGroupScreenClosure7x5x2x1x1(index)
            }
            AchievementGroupItem(
                modifier = Modifier.drawBehind(drawBehind),
                item = item,
                onClickListener = AchievementGroupScreenAchievementGroupScreenClosure7x5x2x2(navigator, item)
            )

    }
}
