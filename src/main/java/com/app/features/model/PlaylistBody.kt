/*
 * Request body carrying account credentials, app name, playlist name and sessions; Gson writes
 * ignoreName under the key ignore_name.
 */
package com.app.features.model

import com.google.gson.annotations.SerializedName

data class PlaylistBody(
        val email: String,
        val password: String,
        val app_name: String,
        val name: String,
        val sessions: String = "",
        @SerializedName("ignore_name")
        val ignoreName: String = "false"
)
