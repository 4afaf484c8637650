/*
 * Reacts to the support form's send result. Null means no result yet and does nothing. True shows
 * a success toast and clears both fields, while false shows a failure toast and keeps the input.
 */
package com.app.features.view.composables.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.app.R
import com.app.core.extension.makeToast
import com.app.features.viewModel.SupportViewModel

/**
 * Helper class for Support() lambdas
 */
internal class SupportSupportClosure3x1x1(
    private val context: Context,
    private val emailText: MutableState<String>,
    private val messageText: MutableState<String>,
    private val viewModel: SupportViewModel,
    private val isLoadingVisible: MutableState<Boolean>
) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        if (it != null) {
            if (it) {
                context.makeToast(context.getString(R.string.SEND_SUCCESS))
                emailText.value = ""
                messageText.value = ""
            } else {
                context.makeToast(context.getString(R.string.FAILED))
            }
            // Resetting the result to null after handling it stops the same outcome from being
            // shown again, and hiding the loader ends the wait for both outcomes.
            viewModel.sendSupportSuccess.value = null
            isLoadingVisible.value = false
        }
    }
}
