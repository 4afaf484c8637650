package com.app.features.viewModel

import com.app.core.exception.Failure

/** Failure branch of registering an account: hands the failure to the view model. */
internal class SignUpFailureHandler(private val model: SignUpViewModel) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        model.handleFailure(failure)
    }
}
