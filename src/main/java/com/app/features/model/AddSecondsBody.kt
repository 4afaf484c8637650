/*
 * Request body adding a count of seconds to an app account.
 */
package com.app.features.model

data class AddSecondsBody(
    val email : String,
    val password : String,
    val app_name : String,
    val seconds : Int
)
