/*
 * A download's state: initial, downloading with progress, or downloaded.
 */
package com.app.features.util

sealed class DownloadStatus {
    object Initial : DownloadStatus()
    object Downloaded : DownloadStatus()
    data class Downloading(val progress: Float) : DownloadStatus()
}
