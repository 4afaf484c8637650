package com.app.features.viewModel

import com.app.features.model.ServerResponse
import com.app.features.util.AppPreferences

/**
 * Success branch of registering an account: keeps the new account's e-mail and password hash
 * and tells the screen that the account was created.
 */
internal class SignUpSuccessHandler(
    private val email: String,
    private val hash: String,
    private val model: SignUpViewModel,
) : (ServerResponse) -> Unit {
    override fun invoke(response: ServerResponse) {
        AppPreferences.email = email
        AppPreferences.pass = hash
        model.success.value = response.status
    }
}
