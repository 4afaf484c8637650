/*
 * Starts a download of the given session item by passing it to SessionManager.downloadSession.
 */
package com.app.features.view.composables.screens

import com.app.features.model.SessionItem
import com.app.features.util.SessionManager

internal object SessionsScreenSessionsScreenClosure31x3x3x1 : (SessionItem) -> Unit {
    override fun invoke(item: SessionItem) {
        SessionManager.downloadSession(item)
    }
}
