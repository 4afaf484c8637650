package com.app.features.viewModel

import com.app.core.exception.Failure

/**
 * Failure branch for adding a session to favorites; the failure is ignored.
 */
internal object AddToFavoritesFailureHandler : (Failure) -> Unit {
    /**
     * This handler leaves isFetching unchanged, unlike the success branch.
     */
    override fun invoke(failure: Failure) { }
}
