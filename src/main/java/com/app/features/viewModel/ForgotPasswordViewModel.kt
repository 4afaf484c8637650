/*
 * Sends a forgot-password request built from an email and app name and publishes the server's
 * reply through responseData; failures go to the shared base handler instead.
 */
package com.app.features.viewModel

import androidx.lifecycle.MutableLiveData
import com.app.core.exception.Failure
import com.app.core.platform.BaseViewModel
import com.app.features.model.ForgotPasswordBody
import com.app.features.model.ServerResponse
import com.app.features.useCase.ForgotPasswordUseCase
import javax.inject.Inject

class ForgotPasswordViewModel @Inject constructor(
    private val forgotPasswordUseCase: ForgotPasswordUseCase
) : BaseViewModel() {

    val responseData = MutableLiveData<ServerResponse>()

    fun sendForgotPasswordMail(email: String, appName: String) {
        forgotPasswordUseCase(
            ForgotPasswordBody(
                email,
                appName
            )
        ) {
            // Only a successful response is posted, so observers see nothing when the request
            // fails.
            it.fold(::handleForgotPasswordFailure) { response ->
                responseData.postValue(response)
            }
        }
    }

    private fun handleForgotPasswordFailure(failure: Failure) = handleFailure(failure)
}
