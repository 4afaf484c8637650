/*
 * Handles a category click by launching a coroutine that stores the page in the view model, resets
 * the sessions column to its top, then animates the pager to that page.
 */
package com.app.features.view.composables.components

import androidx.compose.foundation.pager.PagerState

import com.app.features.model.CategoryItem
import com.app.features.viewModel.AppStateViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CategoryPickerRowCategoryPickerRowClosure3x2(
    private val coroutineScope: CoroutineScope,
    private val appStateViewModel: AppStateViewModel,
    private val page: Int,
    private val pagerState: PagerState
) : (CategoryItem) -> Unit {


    /**
     * The clicked item is unused; the constructor's page alone sets the target.
     */
    override fun invoke(it: CategoryItem) {
        coroutineScope.launch {
            appStateViewModel.setSessionsPagerPage(page)
            val lazyColState =  appStateViewModel.getSessionsColumnState()
            // This runs before the pager animation starts.
            lazyColState.scrollToItem(index = 0)
            pagerState.animateScrollToPage(page)
      }
    }

}
