/*
 * Registers a user: the password is hashed with BCrypt under a fixed salt, the email and hash go
 * to the register use case, and its result is routed to failure or success handlers.
 */
package com.app.features.viewModel

import com.app.core.platform.BaseViewModel
import com.app.features.model.RegisterBody
import com.app.features.useCase.RegisterUseCase
import com.app.features.util.BCrypt
import com.app.features.util.SingleLiveEvent
import javax.inject.Inject

class SignUpViewModel @Inject constructor(
    private val registerUseCase : RegisterUseCase
) : BaseViewModel() {

    val success = SingleLiveEvent<Boolean>()

    fun register(email: String, password: String) {

        val hash = BCrypt.hashpw(password, "$2y$10\$90214865570f9a446730bu")
        // The non-null assertion throws if hashpw returns null, before the use case is ever
        // called.
        registerUseCase(RegisterBody(email, hash!!)) {
            it.fold(SignUpFailureHandler(this), SignUpSuccessHandler(email, hash, this)
            )
        }
    }
}
