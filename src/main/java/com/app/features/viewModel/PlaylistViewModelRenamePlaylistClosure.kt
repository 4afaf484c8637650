package com.app.features.viewModel

/**
 * A stateless single object serves every rename callback.
 */
internal object PlaylistViewModelRenamePlaylistClosure : (String) -> Unit {
    override fun invoke(it: String) {
        // Result is not used
    }
}
