/*
 * Groups an email, password, app name and sessions string into one value.
 */
package com.app.features.model

data class PlaylistWithSessionsBody(
    val email: String,
    val password: String,
    val app_name: String,
    val sessions: String
)
