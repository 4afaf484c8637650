/*
 * Marks a session for deletion and opens the delete dialog by writing two Compose states, so
 * recomposition shows the dialog with sessionSelectedForDeletion holding this item.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState
import com.app.features.model.SessionItem

class SearchScreenSearchScreenClosure7x5x1(
    private val sessionSelectedForDeletion: MutableState<SessionItem?>,
    private val item: SessionItem,
    private val showDeleteSessionDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        sessionSelectedForDeletion.value = item
        showDeleteSessionDialog.value = true
    }
}
