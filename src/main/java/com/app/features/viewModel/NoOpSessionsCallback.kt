package com.app.features.viewModel

/**
 * Default completion callback for loading all sessions; does nothing.
 */
internal object NoOpSessionsCallback : () -> Unit {
    /**
     * Runs once per sessions emission, not once per load.
     */
    override fun invoke() { }
}
