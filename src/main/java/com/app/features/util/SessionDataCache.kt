/*
 * A single process-wide mutable list of SessionItem that all callers share.
 */
package com.app.features.util

import com.app.features.model.SessionItem

object SessionDataCache {
    val sessions = mutableListOf<SessionItem>()
}
