/*
 * Renders one row of a lazy list of sessions. For the given index it looks up the session, works
 * out whether the session is unlocked and reads its download status. It then starts or drops
 * progress monitoring for that session before drawing the row. The constructor holds the list and
 * all callbacks, and invoke is meant to run inside a LazyItemScope item, once per index.
 */
package com.app.features.view.composables.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.app.features.model.SessionItem
import com.app.features.util.AppPreferences
import com.app.features.util.DownloadStatus
import com.app.features.util.SessionManager
import com.app.features.view.composables.items.SessionItem as SessionItemView

class SessionColumnSessionColumnInvokeInlinedItemsIndexedDefaultClosure1x1x3(
    private val items: List<SessionItem>,
    private val addMonitoringForId: (Int) -> Unit,
    private val removeMonitoringForPosition: (Int) -> Unit,
    private val clickOnDownload: (SessionItem) -> Unit,
    private val clickOnPlay: (SessionItem) -> Unit,
    private val clickOnLocked: (SessionItem) -> Unit,
    private val clickOnRemove: (SessionItem) -> Unit,
    private val infoBottomSheetListener: (SessionItem) -> Unit

) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
            val it: Int = index
            // Throws IndexOutOfBoundsException when index falls outside items, so the list's item
            // count must match items.size.
            val item = items[it]
            // A null free flag counts as not free, so such a session is unlocked only for a
            // subscribed user.
            val isFreeAvailable = (item.free ?: false) || AppPreferences.isUserSubscribed()
            // A session with a null id is looked up under -1.
            val downloadStatus = SessionManager.getDownloadStatus(item.id ?: -1)
            // This runs on every composition of the row, so a downloading session is registered
            // again each time the row recomposes; a null id skips both callbacks.
            when (downloadStatus) {
                is DownloadStatus.Downloading -> item.id?.let(addMonitoringForId)
                else -> item.id?.let(removeMonitoringForPosition)
            }

            // Each listener object captures this row's item, so a click reports the session drawn
            // here.
            SessionItemView(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                sessionItem = item,
                status = downloadStatus,
                isUnlocked = isFreeAvailable,
                onClickDownloadListener = SessionColumnSessionColumnClosure1x1x2x1(clickOnDownload, item, addMonitoringForId),
                onClickPlayListener = SessionColumnSessionColumnClosure1x1x2x2(clickOnPlay, item),
                onClickLockedListener = SessionColumnSessionColumnClosure1x1x2x3(clickOnLocked, item),
                onClickRemoveListener = SessionColumnSessionColumnClosure1x1x2x4(clickOnRemove, item),
                onClickInfoListener = SessionColumnSessionColumnClosure1x1x2x5(infoBottomSheetListener, item),
                index = it
            )
    }
}
