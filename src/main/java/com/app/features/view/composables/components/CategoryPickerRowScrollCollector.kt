/*
 * For each emitted page index with categories loaded, stores the page, resets the sessions column
 * to its first item, then passes that category and its image URL to the two callbacks.
 */
package com.app.features.view.composables.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.app.features.model.CategoryItem
import com.app.features.viewModel.AppStateViewModel

import kotlinx.coroutines.flow.FlowCollector

class CategoryPickerRowScrollCollector(
    private val list: SnapshotStateList<CategoryItem>,
    private val appStateViewModel: AppStateViewModel,
    private val initItemFun: (CategoryItem) -> Unit,
    private val initBackGroundFun: (String) -> Unit
) : FlowCollector<Int> {


    override suspend fun emit(value: Int) {
         // An empty list skips everything, including the view-model update.
         if (list.isNotEmpty()) {
              appStateViewModel.setSessionsPagerPage(value)
              val lazyColState: LazyListState =  appStateViewModel.getSessionsColumnState()
              lazyColState.scrollToItem(index = 0)
              // value is used directly as an index into list.
              initItemFun(list[value])
              initBackGroundFun(list[value].imageUrl)
         }
    }

}
