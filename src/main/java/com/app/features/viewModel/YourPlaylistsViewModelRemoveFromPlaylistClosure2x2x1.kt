package com.app.features.viewModel

import com.app.core.exception.Failure

/**
 * Ignores the failure — nothing is done on failure.
 */
internal object YourPlaylistsViewModelRemoveFromPlaylistClosure2x2x1 : (Failure) -> Unit {
    /**
     * The failure is discarded here, so the caller gets no error signal.
     */
    override fun invoke(it: Failure) { /* no-op */ }
}
