/*
 * Playlist with session ids already parsed into integers; the watch-list and favorites flags stay
 * as Int.
 */
package com.app.features.model

import com.google.gson.annotations.SerializedName

data class ServerPlaylist(
    val id: Int,
    val position: Int,
    val name: String,
    @SerializedName("is_watch_list")
    val isWatchList: Int,
    @SerializedName("is_favorites")
    val isFavorites: Int,
    val sessions: List<Int>
)
