/*
 * Holds the user's playlists and sends every read and edit through use cases. Reads go to the
 * server-backed cache when the network handler reports a connection, and to local storage
 * otherwise. Edits find their target in the current _playlists value, build a new session list and
 * send it to the server. A successful add then calls getPlaylists again so that _playlists is
 * refreshed. Because lookups read _playlists.value, edits do nothing until a load has posted a
 * value.
 */
package com.app.features.viewModel

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MediatorLiveData

import com.app.core.interactor.UseCase
import com.app.core.platform.BaseViewModel
import com.app.core.platform.NetworkHandler
import com.app.features.model.PlaylistSessionItemList
import com.app.features.useCase.AddPlaylistToSeverUseCase
import com.app.features.useCase.CachePlaylistsFromServerUseCase
import com.app.features.useCase.CreateEmptyPlaylistUseCase
import com.app.features.useCase.DeletePlaylistUseCase
import com.app.features.useCase.DeleteSessionFromPlaylistUseCase
import com.app.features.useCase.GetAllPlaylistsUseCase
import com.app.features.useCase.InsertSessionInPlaylistUseCase
import com.app.features.useCase.UpdatePlaylistSessionsToServerUseCase

import javax.inject.Inject

/**
 * getAllPlaylistsUseCase is internal rather than private so that the collector class in this
 * package can call it.
 */
class YourPlaylistsViewModel @Inject constructor(
    internal val getAllPlaylistsUseCase: GetAllPlaylistsUseCase,
    private val createEmptyPlaylistUseCase: CreateEmptyPlaylistUseCase,
    private val insertSessionInPlaylistUseCase: InsertSessionInPlaylistUseCase,
    internal val removeSessionFromPlaylistUseCase: DeleteSessionFromPlaylistUseCase,
    private val deletePlaylistUseCase: DeletePlaylistUseCase,

    private val cachePlaylistsFromServerUseCase: CachePlaylistsFromServerUseCase,

    // Mode Online
    private val networkHandler: NetworkHandler,
    private val addPlaylistToSeverUseCase: AddPlaylistToSeverUseCase,
    private val updatePlaylistSessionsToServerUseCase: UpdatePlaylistSessionsToServerUseCase,
) : BaseViewModel() {

    // Subset of PlaylistItem that also contains a list of SessionItems
    val _playlists = MediatorLiveData<List<PlaylistSessionItemList>>()
    val playlists: SnapshotStateList<PlaylistSessionItemList> = mutableStateListOf<PlaylistSessionItemList>()

    fun getPlaylists() {
        // TODO : Split into different function, for a better structure
        if (networkHandler.isConnected) {
            // When connected, the cache is refreshed from the server. A failure is ignored, and
            // the success value goes to a separate closure object.
            cachePlaylistsFromServerUseCase.invoke(UseCase.None()) {
                it.fold({}, YourPlaylistsViewModelGetPlaylistsClosure1x2(this))
            }

        } else {
            // When offline, stored playlists are read directly, and failure and success each go to
            // their own closure object.
            getAllPlaylistsUseCase.invoke(UseCase.None()) { it.fold(YourPlaylistsViewModelGetPlaylistsClosure2x1(this), YourPlaylistsViewModelGetPlaylistsClosure2x2(this)) }
        }
    }

    fun insertFirstUsePlaylists(context: Context) {
        val sharedPref: SharedPreferences = context.getSharedPreferences("HarmonyApp", Context.MODE_PRIVATE)
        // FIRST_USE defaults to true, so this block runs when the preference is absent and is then
        // switched off.
        if (sharedPref.getBoolean("FIRST_USE", true)) {
            // Create "Night Playlist" and "Day Playlist"
            createEmptyPlaylistUseCase.invoke("Day Playlist")
            createEmptyPlaylistUseCase.invoke("Night Playlist")
            // The flag is set right after both create calls are issued, not after they report
            // completion.
            sharedPref.edit().putBoolean("FIRST_USE", false).apply()

            // Delete the playlist with id 3 if it has no sessions
            val firstPlaylist =
                _playlists.value?.filter { item -> item.playlistItem.id == 3 }

            // _playlists.value is read as it stands now. If nothing has been posted yet, it is
            // null and no deletion happens.
            if (!firstPlaylist.isNullOrEmpty() && firstPlaylist.first().sessionItems.isEmpty()) {
                deletePlaylistUseCase.invoke(firstPlaylist.first().playlistItem)

            }
        }
    }

    fun addEmptyPlaylist(name: String) {
        var playlistName = name

        // The regex matches only zero or more spaces, so "" and "   " both get a generated name,
        // but tabs do not. For example, with 4 loaded playlists the name becomes Playlist5, and
        // with none loaded it becomes Playlist1.
        if (name == "" || """ *""".toRegex().matches(name)) {
            playlistName = "Playlist${(_playlists.value?.size ?: 0) + 1}"
        }

        // A failure is dropped. On success, the list is reloaded through getPlaylists, which picks
        // server or local by connectivity.
        addPlaylistToSeverUseCase.invoke(playlistName) {
            it.fold({}) { getPlaylists() }
        }
        //on success we get all the playlist and call it thru a viewmodel function
    }

    fun addToPlaylist(item: com.app.features.model.PlaylistSessionItem, playlistExternalId: Int) {
        // This matches on externalId, while removeFromPlaylist matches on id. If nothing matches,
        // no server call is made.
        _playlists.value?.firstOrNull { it.playlistItem.externalId == playlistExternalId }?.let {
            // A fresh list is built so the loaded one is not mutated. The item is appended at the
            // end without checking for duplicates.
            val newList = mutableListOf<com.app.features.model.PlaylistSessionItem>()
            newList.addAll(it.sessionItems)
            newList.add(item)

            updatePlaylistSessionsToServerUseCase.invoke(com.app.features.model.PlaylistSessionItemList(it.playlistItem, newList)) {
                it.fold({}) { getPlaylists() }
            }
        }
    }

    fun removeFromPlaylist(item: com.app.features.model.PlaylistSessionItem) {
        _playlists.value?.firstOrNull { it.playlistItem.id == item.playlistId }?.let { playlist ->

            val playlistItem = playlist.playlistItem
            // Every entry with the same session id is dropped, so a session present twice is
            // removed entirely.
            val newList = playlist.sessionItems.filter {
                it.sessionItem.id != item.sessionItem.id
            }
            // Use the Updated playlist to Update to Cloud
            updatePlaylistSessionsToServerUseCase.invoke(com.app.features.model.PlaylistSessionItemList(playlistItem, newList)) {
                it.fold(YourPlaylistsViewModelRemoveFromPlaylistClosure2x2x1, YourPlaylistsViewModelRemoveFromPlaylistClosure2x2x2(this, item))
            }
        }
    }
}
