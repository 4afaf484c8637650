/*
 * Request body that holds an email, a password and an app name for deleting a playlist.
 */
package com.app.features.model

data class DeletePlaylistBody(
        val email: String,
        val password: String,
        val app_name: String)
