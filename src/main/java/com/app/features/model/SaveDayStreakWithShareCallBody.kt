/*
 * Request body for saving a day streak; time_zone comes from TimeZoneUtil again for each instance
 * built without one.
 */
package com.app.features.model

import com.app.features.util.TimeZoneUtil

data class SaveDayStreakWithShareCallBody (
  var email: String,
 var password: String,
 var app_name: String,
 var time_zone: String = TimeZoneUtil.getTimeZoneString()
 )
