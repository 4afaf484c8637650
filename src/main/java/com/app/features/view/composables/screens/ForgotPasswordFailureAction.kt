/*
 * Reacts to a failed forgot-password request. A network failure toasts a check-your-connection
 * message and a server failure toasts the server's message; both hide the loading indicator.
 */
package com.app.features.view.composables.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.app.R
import com.app.core.exception.Failure
import com.app.core.extension.makeLongToast

internal class ForgotPasswordFailureAction(private val context: Context, private val isLoadingVisible: MutableState<Boolean>):
    (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        // Any other failure type falls into the empty branch, so nothing is shown and the loading
        // flag keeps its value.
        when (failure) {
            is Failure.NetworkConnection -> {
                context.makeLongToast(context.getString(R.string.check_your_internet_connection)
                )
                isLoadingVisible.value = false
            }
            is Failure.ServerFailure -> {
                context.makeLongToast(failure.message)
                isLoadingVisible.value = false
            }
            else -> {}
        }
    }
}
