package com.app.features.view.composables.screens

import com.app.features.model.AchievementItem

class AchievementScreenAchievementScreenInvokeInlinedItemsIndexedDefaultClosure4x2x1x2(
    private val items: List<AchievementItem>
) : (Int) -> Any? {
    // No content type: the item is only looked up, null is returned
    override fun invoke(index: Int): Any? {
        // The lookup still throws IndexOutOfBoundsException for an index outside items.
        items[index]
        return null
    }
}
