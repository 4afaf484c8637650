/*
 * Carries email login fields; the optional ones default to null.
 */
package com.app.features.model

import com.app.features.util.TimeZoneUtil

/**
 * The time_zone default calls TimeZoneUtil at each construction unless a value is passed, and it
 * stays reassignable.
 */
data class LoginBody(
    val email: String,
    val password: String,
    val app_name: String,
    val platform: String? = null,
    val type: String? = null,
    val date: String? = null,
    val check_freeze: Int? = null,
    var time_zone: String = TimeZoneUtil.getTimeZoneString(),
)
