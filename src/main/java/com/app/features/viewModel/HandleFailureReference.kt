package com.app.features.viewModel

import com.app.core.exception.Failure

/** Forwards a failure to the view model's `handleFailure`. */
internal class HandleFailureReference(private val model: SessionsViewModel) : (Failure) -> Unit {
    /**
     * The failure is passed through unchanged, with no filtering.
     */
    override fun invoke(failure: Failure) { model.handleFailure(failure) }
}
