/*
 * Builds the lazy-list key for a position by passing the index and the item at that index to the
 * supplied key function.
 */
package com.app.features.view.composables.screens

import com.app.features.model.AchievementGroupItem

class AchievementGroupScreenAchievementGroupScreenInvokeInlinedItemsIndexedDefaultClosure7x5x1(private val key: (Int, Any?) -> Any,private val items: List<AchievementGroupItem>) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(
        index,
        items[index]
    )

}
