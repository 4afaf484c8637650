/*
 * A vertical wheel picker built on a LazyColumn whose list state drives two effects. When
 * scrolling stops partway through an item, one effect snaps the list to the nearer item. The other
 * reports the index of the item the list rests on. Snapping is itself a scroll, so a fling that
 * stops off-center is reported only after the snap animation ends at offset zero.
 */
package com.app.features.view.composables.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

@Composable
fun VerticalWheelPicker(
    modifier: Modifier = Modifier,
    count: Int,
    state: LazyListState = rememberLazyListState(),
    itemHeight: Dp,
    visibleItemCount: Int,
    onScrollFinish: (index: Int) -> Unit,
    content: @Composable BoxScope.(index: Int) -> Unit
) {
    // Half an item in pixels is the cut-off for snapping; for example, 40dp at density 2 gives
    // 80px, so the cut-off is 40px.
    val itemHalfHeightToPx = with(LocalDensity.current){ itemHeight.toPx() }.div(2)
    val onScrollFinishState = rememberUpdatedState(onScrollFinish)

    // Once scrolling stops, snap to the nearest whole item
    LaunchedEffect(state.isScrollInProgress) {
        if (state.isScrollInProgress.not())
            if (state.firstVisibleItemScrollOffset != 0) {
                // With a 40px cut-off, an offset of 30 snaps back to the current item and an
                // offset of 50 advances to the next one.
                if (state.firstVisibleItemScrollOffset < itemHalfHeightToPx)
                    state.animateScrollToItem(state.firstVisibleItemIndex)
                else if (state.firstVisibleItemScrollOffset > itemHalfHeightToPx)
                    state.animateScrollToItem(state.firstVisibleItemIndex + 1)
            }
    }

    // Report the selected index whenever the list comes to rest on an item, skipping the initial state
    LaunchedEffect(state) {
        // The callback is read through the updated state, so this collector always calls the
        // latest lambda without restarting.
        snapshotFlow { state.isScrollInProgress }
            .filter { isScrollInProgress ->
                isScrollInProgress.not() && state.firstVisibleItemScrollOffset == 0
            }
            .drop(1)
            .collect {
                onScrollFinishState.value.invoke(state.firstVisibleItemIndex)
            }
    }

    // Padding uses integer division, so five visible items give a padding of two items, which lets
    // index 0 rest in the center row.
    LazyColumn(
        modifier = modifier.height(visibleItemCount * itemHeight),
        state = state,
        contentPadding = PaddingValues(vertical = visibleItemCount / 2 * itemHeight)
    ) {
        items(count) { index ->
            Box(modifier = Modifier.height(itemHeight)) {
                content(index)
            }
        }
    }
}
