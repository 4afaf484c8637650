/*
 * Turns a SessionItem into route text with toString, and parses that text back into the twelve
 * constructor arguments in a fixed order.
 */
package com.app.features.view.composables.navigation

import com.app.features.model.SessionItem
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.NavTypeSerializer

// A session in a route is its fields joined with "%%" (SessionItem.toString)
@NavTypeSerializer
class SessionItemSerializer : DestinationsNavTypeSerializer<SessionItem> {

    override fun toRouteString(value: SessionItem): String = value.toString()

    override fun fromRouteString(routeStr: String): SessionItem {
        // The limit of 12 keeps any further %% inside the last field, sessionInfo, and the text
        // null becomes a real null. A route with fewer than twelve parts throws
        // IndexOutOfBoundsException, and a non-numeric id or duration throws
        // NumberFormatException.
        val fields = routeStr.split("%%", limit = 12).map { if (it == "null") null else it }
        return SessionItem(
            id = fields[0]?.toInt(),
            category = fields[1],
            audioFileUrl = fields[2],
            audioFileName = fields[3],
            sessionImageUrl = fields[4],
            categoryOrder = fields[5]?.toInt(),
            sessionOrder = fields[6]?.toInt(),
            autoPlay = fields[7]?.toBoolean(),
            free = fields[8]?.toBoolean(),
            categoryImageUrl = fields[9],
            duration = fields[10]?.toFloat(),
            sessionInfo = fields[11]
        )
    }
}
