/*
 * Handles SessionManager download results for sessions shown in search. Each callback looks the id
 * up in appStateViewModel.searchResult. On success the session is stored as a downloaded item, and
 * on failure a short toast names its audio file. In both cases sessionStateViewModel.updateSession
 * then refreshes that item within the search results.
 */
package com.app.features.view.composables.screens

import android.content.Context
import android.widget.Toast
import com.app.features.model.DownloadedSessionItem
import com.app.features.util.SessionManager
import com.app.features.viewModel.AppStateViewModel
import com.app.features.viewModel.SessionStateViewModel
import com.app.features.viewModel.SessionsViewModel

class SearchScreenSearchScreenSessionDownloadListenerClosure1x1(
    private val appStateViewModel: AppStateViewModel,
    private val sessionsViewModel: SessionsViewModel,
    private val sessionStateViewModel: SessionStateViewModel,
    private val context: Context
) : SessionManager.DownloadListener {
    override fun onDownloadComplete(sessionId: Int) {
        // An id missing from the current results, for example after a new search replaced them,
        // gives null, and the callback then does nothing.
        val item = appStateViewModel.searchResult.find { it.id == sessionId }
        item?.let { sessionItem ->
            sessionsViewModel.insertSessionInDownloads(DownloadedSessionItem(sessionItem))
            sessionStateViewModel.updateSession(sessionItem, appStateViewModel.searchResult)
        }
    }

    override fun onDownloadFailed(sessionId: Int) {
        val item = appStateViewModel.searchResult.find { it.id == sessionId }
        item?.let { sessionItem ->
            Toast.makeText(context, "Failed to download ${sessionItem.audioFileName}", Toast.LENGTH_SHORT).show()
            sessionStateViewModel.updateSession(sessionItem, appStateViewModel.searchResult)
        }
    }
}
