/*
 * Request body logging a dated session; time_zone defaults to TimeZoneUtil's string at
 * construction.
 */
package com.app.features.model

import com.app.features.util.TimeZoneUtil

data class AddSessionBody (
    val email: String,
    val password: String,
    val app_name: String,
    val date: String,
    val check_freeze: Int = 1,
    var time_zone: String = TimeZoneUtil.getTimeZoneString()
)
