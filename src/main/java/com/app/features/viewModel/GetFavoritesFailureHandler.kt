package com.app.features.viewModel

import com.app.core.exception.Failure

/**
 * Failure branch for loading favorites; the failure is ignored.
 */
internal object GetFavoritesFailureHandler : (Failure) -> Unit {
    /**
     * isFetching is not reset on this path.
     */
    override fun invoke(failure: Failure) { }
}
