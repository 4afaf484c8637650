/*
 * Shows session items as a lazily built vertical list with one row per entry of the observable
 * collection. Each row's content comes from a factory that gets the whole collection, every click
 * and monitoring callback, and the row index.
 */
package com.app.features.view.composables.components

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.app.features.model.SessionItem

@Composable
fun SessionColumn(
    modifier: Modifier = Modifier,
    state: LazyListState,
    collection: SnapshotStateList<SessionItem>,
    clickOnDownload: (SessionItem) -> Unit,
    clickOnPlay: (SessionItem) -> Unit,
    clickOnLocked: (SessionItem) -> Unit,
    clickOnRemove: (SessionItem) -> Unit,
    addMonitoringForId: (Int) -> Unit,
    removeMonitoringForPosition: (Int) -> Unit,
    infoBottomSheetListener: (SessionItem) -> Unit
) {
    // The caller owns the scroll state, so it can read or move the scroll position.
    LazyColumn(
        modifier = modifier,
        state = state,
    ) {
        // Ids must be unique, because Compose rejects duplicate keys. The item lambda argument is
        // ignored and only the index reaches the row factory.
        itemsIndexed(
            items = collection,
            // Items without an id fall back to the item itself as key
            key = { _, item -> item.id ?: item },
            itemContent = { index, _ -> SessionColumnSessionColumnInvokeInlinedItemsIndexedDefaultClosure1x1x3(
                collection,
                addMonitoringForId,
                removeMonitoringForPosition,
                clickOnDownload,
                clickOnPlay,
                clickOnLocked,
                clickOnRemove,
                infoBottomSheetListener,
            )(this, index) }
        )
    }
}
