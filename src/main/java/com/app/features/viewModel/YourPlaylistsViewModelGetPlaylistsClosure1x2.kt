/*
 * Starts collecting a Boolean flow on the IO dispatcher and passes each emission to a collector
 * bound to the same view model.
 */
package com.app.features.viewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class YourPlaylistsViewModelGetPlaylistsClosure1x2(
    private val viewModel: YourPlaylistsViewModel
) : (Flow<Boolean>) -> Job {
    override fun invoke(flow: Flow<Boolean>): Job =
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            flow.collect(YourPlaylistsViewModelGetPlaylistsClosure1x2x1x1(viewModel))
        }
}
