/*
 * Handles a billing error. When applyBillingViewModel holds an error that is not blank, the error
 * is shown in a long toast and cleared, loading is hidden, and autoLogin runs anyway. The action
 * argument is not read. A null, empty or whitespace error does nothing.
 */
package com.app.features.view.composables.components

import android.content.Context
import androidx.compose.runtime.MutableState
import com.app.core.extension.makeLongToast
import com.app.features.viewModel.BillingViewModel
import com.app.features.viewModel.LoginViewModel

/**
 * SocialSignSocialSignClosure1x1x4x2 - Handles billing errors
 */
internal class SocialSignSocialSignClosure1x1x4x2(
    private val applyBillingViewModel: BillingViewModel,
    private val context: Context,
    private val billingViewModel: BillingViewModel,
    private val listener: SocialSignListener,
    private val loginViewModel: LoginViewModel,
    private val isLogging: MutableState<Boolean>
) : (String?) -> Unit {

    override fun invoke(action: String?) {
        val error = applyBillingViewModel.billingError.value
        if (!error.isNullOrBlank()) {
            context.makeLongToast(error)
            // isNullOrBlank treats an empty string as no error, so once the error is cleared, a
            // later check of the same view model skips.
            billingViewModel.billingError.value = ""
            listener.hideLoading()
            autoLogin(listener, loginViewModel, context, isLogging)
        }
    }
}
