package com.app.features.view.composables.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import com.app.features.model.SessionItem
import com.app.features.util.AppPreferences
import com.app.features.util.DownloadStatus
import com.app.features.util.SessionManager
import com.app.features.view.composables.items.SessionItem as SessionItemView

import kotlin.jvm.functions.Function4

class SessionColumnSessionColumnInvokeInlinedItemsIndexedDefaultClosure1x1x3(
    private val items: List<SessionItem>,
    private val addMonitoringForId: (Int) -> Unit,
    private val removeMonitoringForPosition: (Int) -> Unit,
    private val clickOnDownload: (SessionItem) -> Unit,
    private val clickOnPlay: (SessionItem) -> Unit,
    private val clickOnLocked: (SessionItem) -> Unit,
    private val clickOnRemove: (SessionItem) -> Unit,
    private val infoBottomSheetListener: (SessionItem?) -> Unit

) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C183@8439L26:LazyDsl.kt#428nma")
        var changed = changed

        val it: Int = index
        if ((changed and 0xe) == 0) {
            changed =
                changed or if (composer.changed(scope)) 0x4 else 0x2
        }
        if ((changed and 0x70) == 0) {
            changed =
                changed or if (composer.changed(index)) 0x20 else 0x10
        }
        if ((changed and 0x2db) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711, changed, -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)"
                )
            }
            val item = items[it]
            val effectiveChanged = (changed and 0x70) or (changed and 0xe)
            val isFreeAvailable = (item.free ?: false) || AppPreferences.isUserSubscribed()
            val downloadStatus = SessionManager.getDownloadStatus(item.id ?: -1)
            when (downloadStatus) {
                is DownloadStatus.Downloading -> addMonitoringForId(item.id!!)
                else -> removeMonitoringForPosition(item.id!!)
            }

            // Last argument carries the Compose change flags for the call
            SessionItemView(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                sessionItem = item,
                downloadStatus = downloadStatus,
                isFreeAvailable = isFreeAvailable,
                downloadClick = SessionColumnSessionColumnClosure1x1x2x1(clickOnDownload, item, addMonitoringForId),
                playClick = SessionColumnSessionColumnClosure1x1x2x2(clickOnPlay, item),
                lockedClick = SessionColumnSessionColumnClosure1x1x2x3(clickOnLocked, item),
                removeClick = SessionColumnSessionColumnClosure1x1x2x4(clickOnRemove, item),
                infoClick = SessionColumnSessionColumnClosure1x1x2x5(infoBottomSheetListener, item),
                position = it,
                composer = composer,
                (SessionItem.`$stable` shl 3) or 0x00000006 or
                        (effectiveChanged shr 3 and 0x70) or
                        (effectiveChanged shl 24 and 0x70000000)
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
