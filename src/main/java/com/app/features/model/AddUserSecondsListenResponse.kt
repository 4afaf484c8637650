/*
 * Response carrying a result code, a message and the total seconds listened; every field has a
 * default, so it can be built with no arguments.
 */
package com.app.features.model

data class AddUserSecondsListenResponse(
    val ResponseCode: Int = 0,
    val Message: String = "",
    val totalSecondsListened: Int = 0
)
