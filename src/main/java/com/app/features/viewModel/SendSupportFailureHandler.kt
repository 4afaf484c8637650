package com.app.features.viewModel

import com.app.core.exception.Failure

/** Failure branch of sending a support e-mail: hands the failure to the view model. */
internal class SendSupportFailureHandler(private val model: SupportViewModel) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        model.handleFailure(failure)
    }
}
