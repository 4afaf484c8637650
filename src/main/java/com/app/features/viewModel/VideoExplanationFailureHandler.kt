package com.app.features.viewModel

import com.app.core.exception.Failure

/** Failure branch of loading the explanation videos: hands the failure to the view model. */
internal class VideoExplanationFailureHandler(private val model: VideoExplanationViewModel) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        model.handleFailure(failure)
    }
}
