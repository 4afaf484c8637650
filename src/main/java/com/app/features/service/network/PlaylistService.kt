/*
 * Implements PlaylistApi by forwarding every playlist call to a Retrofit proxy built lazily from
 * the unnamed injected Retrofit instance. Each method returns an unexecuted Call<ServerResponse>,
 * so nothing is sent until the caller executes or enqueues it, and every operation's response body
 * is parsed into ServerResponse.
 */
package com.app.features.service.network

import com.app.features.model.DeletePlaylistBody
import com.app.features.model.PlaylistBody
import com.app.features.model.PlaylistWithSessionsBody
import com.app.features.model.ServerResponse
import com.app.features.model.UserAndAppInfoBody
import com.app.features.service.network.api.PlaylistApi
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Retrofit

@Singleton
class PlaylistService @Inject constructor(retrofit: Retrofit) : PlaylistApi {

	private val playlistApi: PlaylistApi by lazy {
		retrofit.create(PlaylistApi::class.java)
	}

	override fun createPlaylist(playlistBody: PlaylistBody) : Call<ServerResponse>
			= playlistApi.createPlaylist(playlistBody)

	/**
	 * Methods with an id pass it to the proxy alongside the body unchanged; how it reaches the
	 * request is set by PlaylistApi.
	 */
	override fun deletePlayList(deletePlaylistBody: DeletePlaylistBody, id: Int) : Call<ServerResponse>
			= playlistApi.deletePlayList(deletePlaylistBody, id)

	override fun updatePlayListName(playlistBody: PlaylistBody, id: Int) : Call<ServerResponse>
			= playlistApi.updatePlayListName(playlistBody, id)


	override fun updatePlayListSessions(playlistWithSessionsBody: PlaylistWithSessionsBody, id: Int) : Call<ServerResponse>
			= playlistApi.updatePlayListSessions(playlistWithSessionsBody, id)

	override fun playListWatchedSessions(userAndAppInfoBody: UserAndAppInfoBody, id: Int): Call<ServerResponse>
			= playlistApi.playListWatchedSessions(userAndAppInfoBody, id)

	override fun getPlayList(userAndAppInfoBody: UserAndAppInfoBody) : Call<ServerResponse>
			= playlistApi.getPlayList(userAndAppInfoBody)

	/**
	 * Takes the same body type as getPlayList; the two differ only in their PlaylistApi mapping.
	 */
	override fun getFavouritesPlayList(userAndAppInfoBody: UserAndAppInfoBody) : Call<ServerResponse>
			= playlistApi.getFavouritesPlayList(userAndAppInfoBody)

	override fun updateFavouritesPlayList(playlistWithSessionsBody: PlaylistWithSessionsBody) : Call<ServerResponse>
			= playlistApi.updateFavouritesPlayList(playlistWithSessionsBody)
}
