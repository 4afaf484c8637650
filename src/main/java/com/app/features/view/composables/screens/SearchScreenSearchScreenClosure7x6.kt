/*
 * Singleton (Int) -> Unit that starts download monitoring for the given session id through
 * DownloadMonitoringManager.
 */
package com.app.features.view.composables.screens

import com.app.features.util.DownloadMonitoringManager

object SearchScreenSearchScreenClosure7x6 : (Int) -> Unit {
    override fun invoke(id: Int) {
        DownloadMonitoringManager.addMonitoringForId(id)
    }
}
