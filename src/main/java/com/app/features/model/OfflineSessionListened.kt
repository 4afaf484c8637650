package com.app.features.model

/**
 * millis: number of millis stored
 */
data class OfflineSessionListened(val id: Int, val millis: Long)
