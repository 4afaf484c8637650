/*
 * Turns a login failure into feedback for the user. Network failures, server failures and any
 * other failure except None hide loading, show a toast, and then reset the view model's failure to
 * Failure.None.
 */
package com.app.features.view.composables.components

import android.content.Context
import com.app.R
import com.app.core.exception.Failure
import com.app.core.extension.makeToast
import com.app.features.viewModel.LoginViewModel

/**
 * SocialSignSocialSignClosure1x1x3 - Handles login response failures
 */
internal class SocialSignSocialSignClosure1x1x3(
    private val listener: SocialSignListener,
    private val context: Context,
    private val applyViewModel: LoginViewModel
) : (Failure?) -> Unit {

    override fun invoke(failure: Failure?) {
        when (failure) {
            is Failure.NetworkConnection -> {
                listener.hideLoading()
                context.makeToast(context.getString(R.string.a_network_error_occurred))
                // After the reset to Failure.None, a redelivered or re-observed value falls into
                // the ignored branch, so the same toast is not shown twice.
                applyViewModel.failure.value = Failure.None
            }
            is Failure.ServerFailure -> {
                listener.hideLoading()
                // The server's own message is shown as it is.
                context.makeToast(failure.message)
                applyViewModel.failure.value = Failure.None
            }
            is Failure.None -> {
                // Ignore - no failure
            }
            else -> {
                listener.hideLoading()
                context.makeToast(context.getString(R.string.an_error_has_occurred))
                applyViewModel.failure.value = Failure.None
            }
        }
    }
}
