/*
 * Builds a lazy-list key from an index by fetching items[index] and passing both the index and the
 * item to key.
 */
package com.app.features.view.composables.screens

import com.app.features.model.ActivitySessionItem

class ActivitiesActivitiesInvokeInlinedItemsIndexedDefaultClosure3x2x1(
    private val key: (index: Int, item: ActivitySessionItem) -> Any,
    private val items: List<ActivitySessionItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
