/*
 * Builds a SessionManager.DownloadListener from two lambdas. Each setter stores a callback and
 * returns the builder for chaining. build passes the current callbacks to a new listener, which
 * forwards each session id to them, and unset callbacks are no-ops.
 */
package com.app.features.util

class SessionDownloadListenerBuilder {
    private var onDownloadFailed: (Int) -> Unit = {}
    private var onDownloadCompleted: (Int) -> Unit = {}

    fun setOnDownloadFailedCallback(callback: (Int) -> Unit) = apply {
        this.onDownloadFailed = callback
    }

    fun setOnDownloadCompletedCallback(callback: (Int) -> Unit) = apply {
        this.onDownloadCompleted = callback
    }

    fun build(): SessionDownloadListener {
        return SessionDownloadListener(onDownloadFailed, onDownloadCompleted)
    }

    /**
     * Because the class is inner, each listener keeps a reference to the builder that created it.
     */
    inner class SessionDownloadListener(
        val onDownloadFailed: (Int) -> Unit = {},
        val onDownloadCompleted: (Int) -> Unit = {},
    ) : SessionManager.DownloadListener {
        override fun onDownloadComplete(sessionId: Int) {
            onDownloadCompleted.invoke(sessionId)
        }

        override fun onDownloadFailed(sessionId: Int) {
            onDownloadFailed.invoke(sessionId)
        }
    }
}
