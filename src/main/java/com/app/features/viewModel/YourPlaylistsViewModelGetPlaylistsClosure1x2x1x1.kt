/*
 * Collects a Boolean flow. On true, it reloads all playlists from the local use case and posts
 * them to the view model's _playlists. On false, it does nothing.
 */
package com.app.features.viewModel

import com.app.core.interactor.UseCase

import kotlinx.coroutines.flow.FlowCollector

internal class YourPlaylistsViewModelGetPlaylistsClosure1x2x1x1 constructor(private val viewModel: YourPlaylistsViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            viewModel.getAllPlaylistsUseCase.invoke(UseCase.None()) {
                // Failures go to the base view model's handleFailure.
                it.fold(viewModel::handleFailure) { playlists ->
                    viewModel._playlists.postValue(playlists)
                }
            }
        }
    }
}
