/*
 * Closed set of playback states; only Error carries data, the exception behind it, while the rest
 * are singletons.
 */
package com.app.features.service.player

sealed class PlayerStatus {
    object Loading : PlayerStatus()
    data class Error(val error: Exception) : PlayerStatus()
    object Ended : PlayerStatus()
    object Idle : PlayerStatus()
    object Playing : PlayerStatus()
    object Paused : PlayerStatus()
    object Cancelled : PlayerStatus()
    object Other : PlayerStatus()
}
