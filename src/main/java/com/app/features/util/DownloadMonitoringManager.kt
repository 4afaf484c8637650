/*
 * Keeps a shared session list refreshed on a 500 ms fixed-rate timer while any watched ids remain.
 * Callers first hand over the list with startMonitoring, then add or remove ids. Each change
 * reassigns the id list, and its onChange then restarts the timer or cancels it. On each tick, on
 * the main dispatcher, if a watched id is found in the collection captured when the timer was
 * scheduled, every item is cleared and re-added to the snapshot list.
 */
package com.app.features.util

import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.app.core.extension.observeChanges
import com.app.features.model.SessionItem
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DownloadMonitoringManager {
    private var timer = Timer()
    private var sessionList = SnapshotStateList<SessionItem>()
    /**
     * When the id list is non-empty, onChange restarts the timer against the current sessionList;
     * when it is empty, onChange stops the timer.
     */
    private var idsForUpdate by observeChanges(
        mutableListOf<Int>(),
        onChange = { _, newValue ->
            if (newValue.isNotEmpty()) {
                monitorDownloads(sessionList)
            } else {
                timer.cancel()
            }

        })

    fun startMonitoring(list: SnapshotStateList<SessionItem>) {
        sessionList = list
    }

    fun addMonitoringForId(id: Int) {
        if (!idsForUpdate.contains(id)) {
            idsForUpdate.add(id)
            // Assigning the property back lets the observeChanges delegate see the in-place
            // mutation and fire onChange.
            idsForUpdate = idsForUpdate
        }
    }

    fun removeMonitoringForPosition(id: Int) {
        if (idsForUpdate.contains(id)) {
            idsForUpdate.remove(id)
            idsForUpdate = idsForUpdate
        }
    }

    private fun validateMonitoring(sessionItemList: List<SessionItem>) {
        val intersect = sessionItemList.map { it.id }.intersect(idsForUpdate)
        if (intersect.isEmpty()) {
            timer.cancel()
        } else {
            monitorDownloads(sessionItemList)
        }
    }

    // Re-adds every item so that observers of the snapshot list are notified.
    private fun refreshSessionsSnapshotList() {
        val newList = mutableListOf<SessionItem>()
        newList.addAll(sessionList)
        sessionList.clear()
        sessionList.addAll(newList)
    }

    private fun monitorDownloads(collection: List<SessionItem>) {

        clearTimer()

        // A cancelled java.util.Timer cannot schedule new tasks, so a fresh one is created after
        // the old one is cancelled.
        timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                Log.i("MONITORING", idsForUpdate.joinToString())


                if (idsForUpdate.isEmpty()) {
                    timer.cancel()
                }
                GlobalScope.launch {
                    withContext(Dispatchers.Main) {
                        idsForUpdate.forEach { id ->
                            val indexOfFirst = collection.indexOfFirst { it.id == id }
                            if (indexOfFirst != -1) {
                                refreshSessionsSnapshotList()
                                // return@forEach only ends the current id's lambda, so the refresh
                                // runs once for each watched id present in collection.
                                return@forEach
                            }
                        }
                    }

                }
            }
        }, 500, 500)
    }

    fun clearTimer() {
        timer.cancel()
    }

}
