package com.app.features.util

import java.util.TimeZone

object TimeZoneUtil {

    /**
     * The device's time zone id (e.g. "Europe/Madrid"), sent to the backend with the user's dates.
     */
    fun getTimeZoneString(): String = TimeZone.getDefault().id
}
