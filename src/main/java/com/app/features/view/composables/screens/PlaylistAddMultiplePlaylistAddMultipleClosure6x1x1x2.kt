/*
 * Scroll action that jumps the search results list straight to its first item, with no animation.
 */
package com.app.features.view.composables.screens

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class PlaylistAddMultiplePlaylistAddMultipleClosure6x1x1x2(
    private val searchListState: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        searchListState.scrollToItem(0)
    }
}
