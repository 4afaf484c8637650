/*
 * Stops download monitoring through DownloadMonitoringManager, keyed by list position rather than
 * by the id used when monitoring was added.
 */
package com.app.features.view.composables.screens

import com.app.features.util.DownloadMonitoringManager

internal object SessionsScreenSessionsScreenClosure31x3x3x6 : (Int) -> Unit {
    override fun invoke(position: Int) {
        DownloadMonitoringManager.removeMonitoringForPosition(position)
    }
}
