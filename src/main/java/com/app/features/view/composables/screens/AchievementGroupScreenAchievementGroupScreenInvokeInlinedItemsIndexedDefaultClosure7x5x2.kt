package com.app.features.view.composables.screens

import com.app.features.model.AchievementGroupItem

/**
 * The result is always null, yet items[index] still throws for an index out of range.
 */
class AchievementGroupScreenAchievementGroupScreenInvokeInlinedItemsIndexedDefaultClosure7x5x2(private val items: List<AchievementGroupItem>) : (Int) -> Any? {

    // No content type is used; the item is only looked up
    override fun invoke(index: Int): Any? = null.also { val item = items[index] }

}
