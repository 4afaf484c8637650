/*
 * Gson-mapped server reply holding a response code, a message and the playlists.
 */
package com.app.features.model

import com.google.gson.annotations.SerializedName

data class PlaylistResponse(
        @SerializedName("ResponseCode")
        val responseCode: Int,
        @SerializedName("Message")
        val message: String,
        val playlists: List<ServerPlaylistDTO>
)
