/*
 * Drawer action that sets the shared delete-account dialog state to true, so composables that read
 * it recompose.
 */
package com.app.features.view.composables.components

import androidx.compose.runtime.MutableState

internal class NavDrawerNavDrawerClosure1x1x18(
    private val showDeleteAccountDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showDeleteAccountDialog.value = true
    }

}
