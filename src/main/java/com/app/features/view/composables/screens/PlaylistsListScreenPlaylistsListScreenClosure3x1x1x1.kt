/*
 * Handles a loaded playlist result by refilling the screen's observable list and ending the
 * loading state. It then updates the empty-screen flag and copies the same items into the view
 * model's playlists.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.app.features.model.PlaylistSessionItemList
import com.app.features.viewModel.YourPlaylistsViewModel

internal class PlaylistsListScreenPlaylistsListScreenClosure3x1x1x1(
  private val playlists: SnapshotStateList<PlaylistSessionItemList>,
  private val isLoading: MutableState<Boolean>,
  private val isEmptyScreen: MutableState<Boolean>,
  private val yourPlaylistsViewModel: YourPlaylistsViewModel,
) : Function1<List<PlaylistSessionItemList>?, kotlin.Unit> {
  override fun invoke(data: List<PlaylistSessionItemList>?) {
    playlists.apply {
      clear()
      // A null result still clears the list, because null is replaced by an empty list.
      addAll(data ?: emptyList())
    }
    isLoading.value = false
    // Null data leaves the empty-screen flag as it was, while an empty list sets it to true.
    data?.let { isEmptyScreen.value = data.isEmpty() }
    // The view model's list is cleared and refilled from the screen list, so both end up with the
    // same items.
    yourPlaylistsViewModel.playlists.clear()
    yourPlaylistsViewModel.playlists.addAll(playlists)
  }
}
