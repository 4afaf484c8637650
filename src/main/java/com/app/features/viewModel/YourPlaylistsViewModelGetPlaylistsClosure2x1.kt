/*
 * Forwards each Failure it receives, unchanged, to the view model's handleFailure and adds no
 * handling of its own.
 */
package com.app.features.viewModel

import com.app.core.exception.Failure

internal class YourPlaylistsViewModelGetPlaylistsClosure2x1(
    private val viewModel: YourPlaylistsViewModel
) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        viewModel.handleFailure(failure)
    }
}
