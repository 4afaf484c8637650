/*
 * Registers download monitoring for the given id with DownloadMonitoringManager, keyed by id.
 */
package com.app.features.view.composables.screens

import com.app.features.util.DownloadMonitoringManager

internal object SessionsScreenSessionsScreenClosure31x3x3x5 : (Int) -> Unit {
    override fun invoke(id: Int) {
        DownloadMonitoringManager.addMonitoringForId(id)
    }
}
