/*
 * Binds a session item together with the view models and navigator that playSession needs, so a
 * click handler can start playback through a plain no-argument call.
 */
package com.app.features.view.composables.screens

import com.app.features.model.SessionItem
import com.app.features.viewModel.PlayerViewModel
import com.app.features.viewModel.SessionsViewModel
import com.app.features.viewModel.SharedDataViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class SearchScreenSearchScreenClosure7x3x1(
    private val item: SessionItem,
    private val sessionsViewModel: SessionsViewModel,
    private val sharedDataViewModel: SharedDataViewModel,
    private val navigator: DestinationsNavigator,
    private val playerViewModel: PlayerViewModel
) : () -> Unit {
    override fun invoke() {
        // playSession resolves without an import, so it is a top-level function of this package;
        // arguments go in the order the constructor received them.
        playSession(
            item,
            sessionsViewModel,
            sharedDataViewModel,
            navigator,
            playerViewModel
        )
    }
}
