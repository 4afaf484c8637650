/*
 * Handles a successful Google login reply by casting its body to ServerBody, converting it to a
 * RegistrationResponse and posting it to the given LoginViewModel's loginResponse, the same
 * LiveData the other login paths feed.
 */
package com.app.features.viewModel

import androidx.lifecycle.MutableLiveData
import com.app.features.model.RegistrationResponse
import com.app.features.model.ServerBody
import com.app.features.model.ServerResponse

internal class GoogleLoginResponseHandler(
    private val model: LoginViewModel
) : (ServerResponse) -> Unit {

    override fun invoke(serverResponse: ServerResponse) {
        val loginResponse: MutableLiveData<RegistrationResponse> = model.loginResponse
        loginResponse.postValue(
            (serverResponse.body as ServerBody).toRegistrationResponse()
        )
    }
}
