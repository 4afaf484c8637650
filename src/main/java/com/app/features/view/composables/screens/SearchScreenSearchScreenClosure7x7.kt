/*
 * Singleton (Int) -> Unit that stops download monitoring by list position, not by id, through
 * DownloadMonitoringManager.
 */
package com.app.features.view.composables.screens

import com.app.features.util.DownloadMonitoringManager

object SearchScreenSearchScreenClosure7x7 : (Int) -> Unit {
    override fun invoke(position: Int) {
        DownloadMonitoringManager.removeMonitoringForPosition(position)
    }
}
