/*
 * Wraps a LoginViewModel so that its failure handler can be passed wherever a plain (Failure) ->
 * Unit function is expected.
 */
package com.app.features.viewModel

import com.app.core.exception.Failure

// Bound reference to LoginViewModel::handleFailure.
internal class LoginViewModelRegisterFckTokenClosure1x1(
    private val receiver: LoginViewModel,
) : (Failure) -> Unit {
    override fun invoke(p0: Failure) {
        this.receiver.handleFailure(p0)
    }
}
