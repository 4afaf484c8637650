/*
 * Gson-mapped playlist whose sessions arrive as one comma-separated string. toServerPlaylist
 * copies the other fields and parses that string into an integer list.
 */
package com.app.features.model

import com.google.gson.annotations.SerializedName

data class ServerPlaylistDTO(
    val id: Int,
    val position: Int,
    val name: String,
    @SerializedName("is_watch_list")
    val isWatchList: Int,
    @SerializedName("is_favorites")
    val isFavorites: Int,
    val sessions: String
) {
    fun toServerPlaylist(): ServerPlaylist {
        // Comma-separated session ids; an empty entry yields an empty list
        val sessionsInt = sessions.split(',')
        return ServerPlaylist(
            id = id,
            position = position,
            name = name,
            isWatchList = isWatchList,
            isFavorites = isFavorites,
            sessions = if (!sessionsInt.contains("")) {
                sessionsInt.map { it.toInt() }
            } else emptyList()
        )
    }
}
