/*
 * A callable bound to one session item: invoking it only passes that item to the locked-item
 * callback.
 */
package com.app.features.view.composables.components

import com.app.features.model.SessionItem

internal class SessionColumnSessionColumnClosure1x1x2x3(
    private val clickOnLocked: (SessionItem) -> Unit,
    private val sessionItem: SessionItem
) : () -> Unit {

    override fun invoke() {
        clickOnLocked(
            /* sessionItem = */ sessionItem
        )
    }
}
