/*
 * Turns an index-only lookup into a call to the two-argument key function, passing both the index
 * and items[index].
 */
package com.app.features.view.composables.screens

import com.app.features.model.AchievementItem

class AchievementScreenAchievementScreenInvokeInlinedItemsIndexedDefaultClosure4x2x1x1(
    private val key: (index: Int, item: AchievementItem) -> Any,
    private val items: List<AchievementItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
