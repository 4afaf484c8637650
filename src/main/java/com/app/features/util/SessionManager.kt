/*
 * Tracks session audio downloads in an in-memory map from session id to DownloadManager id. init
 * must run before downloadSession; the other calls reach the lateinit fields only for downloads it
 * started. The broadcast receiver matches each completion to a session through that map.
 * onDownloadFinished then reads the final status and copies the file on an IO coroutine. Finally
 * it updates the map, preferences and listener on the main thread.
 */
package com.app.features.util

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.core.content.ContextCompat
import com.app.features.model.SessionItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Downloads sessions with Android's DownloadManager. A finished download is moved to the app's files
 * folder under the session id (where the player and the delete action look for it) and marked in
 * AppPreferences; the registered listener then records it in the downloads table.
 */
object SessionManager {

    /**
     * Both callbacks run on the main thread, after the session has already left the in-flight map.
     */
    interface DownloadListener {
        fun onDownloadComplete(sessionId: Int)
        fun onDownloadFailed(sessionId: Int)
    }

    private lateinit var appContext: Context
    private lateinit var downloadManager: DownloadManager
    /**
     * Events arriving while this is null are dropped, though the file is still moved and marked as
     * downloaded.
     */
    private var downloadListener: DownloadListener? = null
    /**
     * Keeps registerReceiver and unregisterReceiver idempotent; Android throws when unregistering
     * a receiver that is not registered.
     */
    private var isReceiverRegistered = false

    /** Session id to the DownloadManager id of its running download */
    private val downloads = mutableMapOf<Int, Long>()

    private val downloadCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra gives -1.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            // Completions for downloads this object didn't start, or has already handled, match no
            // entry and are ignored. The lookup is a linear scan over running downloads.
            val sessionId = downloads.entries.find { it.value == downloadId }?.key ?: return
            onDownloadFinished(sessionId, downloadId)
        }
    }

    /**
     * Keeps the application context so the singleton doesn't hold the activity.
     */
    fun init(activity: Activity) {
        appContext = activity.applicationContext
        downloadManager = appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    fun registerReceiver(context: Context) {
        if (isReceiverRegistered) return
        // RECEIVER_EXPORTED lets the system download manager, which runs in another process,
        // deliver ACTION_DOWNLOAD_COMPLETE.
        ContextCompat.registerReceiver(
            context,
            downloadCompleteReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_EXPORTED
        )
        isReceiverRegistered = true
    }

    fun unregisterReceiver(context: Context) {
        if (!isReceiverRegistered) return
        // Must be given a context that can unregister what registerReceiver registered, or Android
        // throws.
        context.unregisterReceiver(downloadCompleteReceiver)
        isReceiverRegistered = false
    }

    /** The screen shown last gets the download events */
    fun registerListener(listener: DownloadListener) {
        downloadListener = listener
    }

    fun downloadSession(item: SessionItem) {
        // Sessions without an id can't be tracked and are skipped. A second request for a session
        // already downloading is ignored.
        val id = item.id ?: return
        if (downloads.containsKey(id)) return
        // The file lands in the app's external files folder named by the session id;
        // onDownloadFinished looks for it there.
        val request = DownloadManager.Request(Uri.parse(item.audioFileUrl))
            .setTitle(item.audioFileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            .setDestinationInExternalFilesDir(appContext, null, id.toString())
        // Recording the DownloadManager id is what lets the receiver and getDownloadStatus find
        // this download.
        downloads[id] = downloadManager.enqueue(request)
    }

    fun getDownloadStatus(id: Int): DownloadStatus {
        // A finished file wins over any in-flight entry; a session neither marked nor in the map
        // is Initial.
        if (AppPreferences.getIsFileDownloaded(id)) return DownloadStatus.Downloaded
        val downloadId = downloads[id] ?: return DownloadStatus.Initial
        downloadManager.query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
            if (cursor.moveToFirst()) {
                val total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                val soFar = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                // Percent done: 2,500,000 of 10,000,000 bytes gives 25f. While the total size is
                // not positive, for example unknown, progress reads 0f.
                return DownloadStatus.Downloading(if (total > 0) soFar * 100f / total else 0f)
            }
        }
        // Also reached when the query finds no row, as after the download was removed.
        return DownloadStatus.Initial
    }

    private fun onDownloadFinished(sessionId: Int, downloadId: Long) {
        // The final status is read before the coroutine starts; it is null if the row is gone.
        val status = downloadManager.query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) else null
        }
        // The path downloadSession told DownloadManager to write to.
        val downloaded = File(appContext.getExternalFilesDir(null), sessionId.toString())
        GlobalScope.launch(Dispatchers.IO) {
            // The copy runs only on STATUS_SUCCESSFUL. A copy error counts as a failure instead of
            // ending the coroutine with an exception.
            val success = status == DownloadManager.STATUS_SUCCESSFUL && try {
                downloaded.copyTo(File(appContext.filesDir, sessionId.toString()), overwrite = true)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            // The external file is deleted whether or not the copy worked, so only the internal
            // files folder keeps the session.
            downloaded.delete()
            // The map is otherwise touched from the receiver, which runs on the main thread, so
            // the updates happen there too.
            withContext(Dispatchers.Main) {
                downloads.remove(sessionId)
                if (success) {
                    AppPreferences.addDownloadedFile(sessionId)
                    downloadListener?.onDownloadComplete(sessionId)
                } else {
                    // Removing the entry from DownloadManager also drops its record and any
                    // partial file it holds.
                    downloadManager.remove(downloadId)
                    downloadListener?.onDownloadFailed(sessionId)
                }
            }
        }
    }
}
