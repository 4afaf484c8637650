/*
 * A callable bound to one session item: it passes the item to the download callback and then
 * starts monitoring its id.
 */
package com.app.features.view.composables.components

import com.app.features.model.SessionItem

internal class SessionColumnSessionColumnClosure1x1x2x1(
    private val clickOnDownload: (SessionItem) -> Unit,
    private val sessionItem: SessionItem,
    private val addMonitoringForId: (Int) -> Unit
) : () -> Unit {

    override fun invoke() {
        clickOnDownload(
            /* sessionItem = */ sessionItem
        )

        // Items with a null id are still downloaded but are never monitored.
        sessionItem.id?.let(addMonitoringForId)
    }
}
