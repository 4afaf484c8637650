/*
 * Captures one session item and, when invoked, asks SessionManager to start downloading that item.
 */
package com.app.features.view.composables.screens

import com.app.features.model.SessionItem
import com.app.features.util.SessionManager

class SearchScreenSearchScreenClosure7x2x1(private val item: SessionItem) : () -> Unit {
    override fun invoke() {
        SessionManager.downloadSession(item)
    }
}
