/*
 * Declares the Retrofit endpoints for user playlists and the favorites list. Every call is a POST
 * that returns a ServerResponse Call, which the caller must execute or enqueue. Reads send user
 * and app info in the request body rather than in query parameters. Paths with {id} take the
 * playlist id from the @Path argument.
 */
package com.app.features.service.network.api

import com.app.features.model.DeletePlaylistBody
import com.app.features.model.PlaylistBody
import com.app.features.model.PlaylistWithSessionsBody
import com.app.features.model.ServerResponse
import com.app.features.model.UserAndAppInfoBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PlaylistApi {

    companion object {
        /**
         * These paths start with a slash, so Retrofit resolves them from the base URL's host root
         * and drops any path segment of the base URL.
         */
        private const val GET_PLAYLIST = "/playlists"
        private const val CREATE_PLAYLIST = "/playlist/create"
        private const val UPDATE_PLAYLIST_NAME = "/playlist/{id}/updateName"
        private const val UPDATE_PLAYLIST_SESSIONS = "/playlist/{id}/updateSessions"
        private const val DELETE_PLAYLIST = "/playlist/{id}/delete"
        private const val GET_FAVORITES_PLAYLIST = "/favorites"
        private const val UPDATE_FAVORITES_SESSIONS = "/favorites/updateSessions"
        private const val UPDATE_PLAYLIST_IS_WATCHED = "/playlist/{id}/updateIsWatch"
    }

    @POST(GET_PLAYLIST)
    fun getPlayList(@Body userAndAppInfoBody: UserAndAppInfoBody): Call<ServerResponse>

    @POST(CREATE_PLAYLIST)
    fun createPlaylist(@Body playlistBody: PlaylistBody): Call<ServerResponse>

    @POST(UPDATE_PLAYLIST_NAME)
    fun updatePlayListName(@Body playlistBody: PlaylistBody, @Path("id") id: Int): Call<ServerResponse>

    @POST(UPDATE_PLAYLIST_SESSIONS)
    fun updatePlayListSessions(
        @Body playlistWithSessionsBody: PlaylistWithSessionsBody,
        @Path("id") id: Int): Call<ServerResponse>

    @POST(DELETE_PLAYLIST)
    fun deletePlayList(@Body deletePlaylistBody: DeletePlaylistBody, @Path("id") id: Int): Call<ServerResponse>

    @POST(GET_FAVORITES_PLAYLIST)
    fun getFavouritesPlayList(@Body userAndAppInfoBody: UserAndAppInfoBody): Call<ServerResponse>

    @POST(UPDATE_FAVORITES_SESSIONS)
    fun updateFavouritesPlayList(@Body playlistWithSessionsBody: PlaylistWithSessionsBody): Call<ServerResponse>

    @POST(UPDATE_PLAYLIST_IS_WATCHED)
    fun playListWatchedSessions(@Body userAndAppInfoBody: UserAndAppInfoBody, @Path("id") id: Int): Call<ServerResponse>
}
