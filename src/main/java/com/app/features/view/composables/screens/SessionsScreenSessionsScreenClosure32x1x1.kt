/*
 * Hides the loading indicator by setting showLoading to false on the LoadingAndDialogState
 * currently held in the given MutableState.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState

import com.app.features.viewModel.LoadingAndDialogState

internal class SessionsScreenSessionsScreenClosure32x1x1(
    private val loadingAndDialogState: MutableState<LoadingAndDialogState>
) : () -> Unit {
    override fun invoke() {
        loadingAndDialogState.value.showLoading = false
    }
}
