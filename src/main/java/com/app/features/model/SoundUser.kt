/*
 * Immutable holder for session_id, user_id, app_name, both timestamps and id.
 */
package com.app.features.model

data class SoundUser(
    val session_id: String,
    val user_id: Int,
    val app_name: String,
    val created_at: String,
    val updated_at: String,
    val id: Int
)
