/*
 * A callable bound to one session item: invoking it only passes that item to the info bottom sheet
 * listener.
 */
package com.app.features.view.composables.components

import com.app.features.model.SessionItem

internal class SessionColumnSessionColumnClosure1x1x2x5(
    private val infoBottomSheetListener: (SessionItem) -> Unit,
    private val sessionItem: SessionItem
) : () -> Unit {

    override fun invoke() {
        infoBottomSheetListener(
            /* sessionItem = */ sessionItem
        )
    }
}
