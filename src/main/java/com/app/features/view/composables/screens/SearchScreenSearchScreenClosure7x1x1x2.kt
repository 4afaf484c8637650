/*
 * Suspend lambda that jumps the search column straight to its first item; scrollToItem suspends,
 * so it must run in a coroutine, and the scope argument goes unused.
 */
package com.app.features.view.composables.screens

import com.app.features.viewModel.AppStateViewModel
import kotlinx.coroutines.CoroutineScope

class SearchScreenSearchScreenClosure7x1x1x2(private val appStateViewModel: AppStateViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        appStateViewModel.searchColumnState.scrollToItem(0)
    }
}
