/*
 * Wraps the playlist and favourites endpoints of PlaylistService and keeps a local favourites
 * table in AppDatabase. Network makes blocking calls, and all methods except getFavouritesPlayList
 * first check connectivity, returning Failure.NetworkConnection when offline. Write replies become
 * an Either through Parser.parseServerResponse. List reads instead strip escapes and outer quotes
 * from a string body and parse the rest with Gson. updateFavouritesPlayList also replaces every
 * stored favourite with the list the server returns, and Database gives direct reads and writes on
 * that same favourites DAO.
 */
package com.app.features.repository

import android.content.Context

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.platform.NetworkHandler
import com.app.features.db.AppDatabase
import com.app.features.model.DeletePlaylistBody
import com.app.features.model.FavoritesItemDTO
import com.app.features.model.FavoritesResponse
import com.app.features.model.PlaylistBody
import com.app.features.model.PlaylistResponse
import com.app.features.model.PlaylistWithSessionsBody
import com.app.features.model.ServerResponse
import com.app.features.model.UserAndAppInfoBody
import com.app.features.service.network.PlaylistService
import com.app.features.service.network.util.Parser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.IOException

import javax.inject.Inject

interface PlaylistRepository {

    /**
     * Each id parameter is forwarded unchanged, next to the body, to the PlaylistService call of
     * the same name.
     */
    @Suppress("UNREACHABLE_CODE")
    interface INetwork {
        fun createPlaylist(playlistBody: PlaylistBody): Either<Failure, ServerResponse>
        fun deletePlayList(deletePlaylistBody: DeletePlaylistBody,id:Int): Either<Failure, ServerResponse>
        fun updatePlayListName(playlistBody: PlaylistBody,id:Int): Either<Failure, ServerResponse>
        fun updatePlayListSessions(playlistWithSessionsBody: PlaylistWithSessionsBody,id:Int): Either<Failure, ServerResponse>
        /**
         * Declares IOException for Java callers, since execute() can throw it on a transport
         * error.
         */
        @Throws(IOException::class)
        fun playListWatchedSessions(userAndAppInfoBody: UserAndAppInfoBody,id:Int): Either<Failure, ServerResponse>
        fun getPlayList(userAndAppInfoBody: UserAndAppInfoBody): Either<Failure, PlaylistResponse?>
        /**
         * Returns a nullable result instead of an Either, so null covers both a missing body and a
         * reply that could not be parsed.
         */
        fun getFavouritesPlayList(userAndAppInfoBody: UserAndAppInfoBody): FavoritesResponse?
        fun updateFavouritesPlayList(playlistWithSessionsBody: PlaylistWithSessionsBody): Either<Failure, ServerResponse>
    }

    class Network @Inject constructor(
        private val networkHandler: NetworkHandler,
        private val service: PlaylistService,
        @ApplicationContext private val context: Context,
        private val appDatabase: AppDatabase
    ) : INetwork {

        /**
         * Parser.parseServerResponse decides success or failure from the raw response; this method
         * only adds the offline check, and an IOException from execute() reaches the caller
         * uncaught.
         */
        @Suppress("UNREACHABLE_CODE")
        override fun createPlaylist(playlistBody: PlaylistBody): Either<Failure, ServerResponse> {
            return when (networkHandler.isConnected) {
                true -> service.createPlaylist(playlistBody).execute().let { response ->
                    Parser.parseServerResponse(response)
                }
                false -> Either.Left(Failure.NetworkConnection)
            }
        }

        /**
         * Same pattern as createPlaylist: offline check, blocking call, then
         * Parser.parseServerResponse.
         */
        override fun deletePlayList(deletePlaylistBody: DeletePlaylistBody,id:Int): Either<Failure, ServerResponse> {
            return when (networkHandler.isConnected) {
                true -> service.deletePlayList(deletePlaylistBody,id).execute().let { response ->
                    Parser.parseServerResponse(response)
                }
                false -> Either.Left(Failure.NetworkConnection)
            }
        }

        override fun updatePlayListName(playlistBody: PlaylistBody, id: Int): Either<Failure, ServerResponse> {
            return when (networkHandler.isConnected) {
                true -> service.updatePlayListName(playlistBody,id).execute().let { response ->
                    Parser.parseServerResponse(response)
                }
                false -> Either.Left(Failure.NetworkConnection)
            }
        }

        override fun updatePlayListSessions(playlistWithSessionsBody: PlaylistWithSessionsBody, id: Int): Either<Failure, ServerResponse> {
            return when (networkHandler.isConnected) {
                true -> service.updatePlayListSessions(playlistWithSessionsBody,id).execute().let { response ->
                    Parser.parseServerResponse(response)
                }
                false -> Either.Left(Failure.NetworkConnection)
            }
        }

        @Throws(IOException::class)
        override fun playListWatchedSessions(userAndAppInfoBody: UserAndAppInfoBody, id: Int): Either<Failure, ServerResponse> {
            return when (networkHandler.isConnected) {
                true -> service.playListWatchedSessions(userAndAppInfoBody,id).execute().let { response ->
                    Parser.parseServerResponse(response)
                }
                false -> Either.Left(Failure.NetworkConnection)
            }
        }

        /**
         * The server sends the playlist JSON as a quoted string inside the body field.
         * Parser.unquoteBody runs first, then one leading and one trailing quote are removed
         * before Gson builds a PlaylistResponse.
         */
        override fun getPlayList(userAndAppInfoBody: UserAndAppInfoBody): Either<Failure, PlaylistResponse?> {
            return when (networkHandler.isConnected) {
                true ->  {
                    // Stays null when the body is absent or parsing throws, so Right(null) is a
                    // possible result even while online.
                    var response: PlaylistResponse? = null
                    val rawResponse = service.getPlayList(userAndAppInfoBody).execute()
                    try {
                        if(rawResponse.body() !=null){
                            // The cast expects body.body to be a String; any other type throws
                            // ClassCastException, which is caught below and leaves response null.
                            val resposneBody = rawResponse.body()?.body as String
                            var string = Parser.unquoteBody(resposneBody)
                            // removePrefix and removeSuffix each drop at most one quote, e.g.
                            // "{...}" with surrounding quotes becomes {...}, and text without
                            // quotes is left unchanged.
                            string = string.removePrefix("\"")
                            string = string.removeSuffix("\"")
                            response =   Gson().fromJson(string, PlaylistResponse::class.java)
                        }
                    }catch (e:Exception){
                        // Parse errors are reported to Crashlytics and swallowed rather than
                        // returned as a Failure.
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    // This return leaves the function from inside the when branch, so the result
                    // is Right whenever the device is online.
                    return Either.Right(response)
                }
                false -> Either.Left(Failure.NetworkConnection)
            }
        }

        /**
         * Sends the request directly, with no connectivity check, and parses the reply the same
         * way as getPlayList but with its own unescaping.
         */
        override fun getFavouritesPlayList(userAndAppInfoBody: UserAndAppInfoBody): FavoritesResponse? {

            var response: FavoritesResponse? = null
            val rawResponse = service.getFavouritesPlayList(userAndAppInfoBody).execute()
            try {
                if(rawResponse.body() !=null){
                    val resposneBody = rawResponse.body()?.body as String
                    // Every backslash is removed, e.g. the text "{\"id\":3}" with its outer quotes
                    // becomes {"id":3} after this step and the two quote removals below.
                    var string = resposneBody.replace("\\","")
                    string = string.removePrefix("\"")
                    string = string.removeSuffix("\"")
                    response =   Gson().fromJson(string, FavoritesResponse::class.java)
                }
            }catch (e:Exception){
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            return response
        }

        /**
         * Sends the new favourites list; if the reply parses as a FavoritesResponse, the local
         * favourites table is overwritten with it before the result is returned.
         */
        @Suppress("UNREACHABLE_CODE")
        override fun updateFavouritesPlayList(playlistWithSessionsBody: PlaylistWithSessionsBody): Either<Failure, ServerResponse> {
            return when (networkHandler.isConnected) {
                true -> {
                    var response: FavoritesResponse? = null
                    val rawResponse = service.updateFavouritesPlayList(playlistWithSessionsBody).execute()
                    try {
                        if(rawResponse.body() !=null){
                            val resposneBody = rawResponse.body()?.body as String
                            var string = resposneBody.replace("\\","")
                            string = string.removePrefix("\"")
                            string = string.removeSuffix("\"")
                            response =   Gson().fromJson(string, FavoritesResponse::class.java)
                        }
                    }catch (e:Exception){
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }

                    // Clearing before inserting leaves the table holding the server's list rather
                    // than a merge with old rows; when parsing failed, the local table is left
                    // untouched.
                    if(response!=null){
                        appDatabase.FavoritesDao().clearFavorites()
                        // Each entry goes through two conversions: first to the response's item
                        // type, then to FavoritesItemDTO for the DAO.
                        response.toFavoritesItemList().forEach {
                            appDatabase.FavoritesDao().insertFavorites(it.toFavoritesItemDTO())
                        }
                    }

                    // The result depends only on rawResponse, so a successful reply still yields
                    // the parsed ServerResponse even if the favourites parse above failed.
                    return Parser.parseServerResponse(rawResponse)
                }
                false -> Either.Left(Failure.NetworkConnection)
            }
        }
    }


    /**
     * Works only on the local favourites table, with no network involved; clearFavorites is the
     * only suspending member, so it must be called from a coroutine.
     */
    interface IDatabase {
        fun getFavorites(): List<FavoritesItemDTO>
        fun addFavorites(item:FavoritesItemDTO)
        suspend fun clearFavorites()
    }

    /**
     * Each method is a one-line pass-through to AppDatabase.FavoritesDao().
     */
    class Database @Inject constructor(
        @ApplicationContext private val context: Context,
        private val appDatabase: AppDatabase
    ): IDatabase {
        override fun getFavorites(): List<FavoritesItemDTO> {
            return appDatabase.FavoritesDao().getFavorites()
        }

        override fun addFavorites(item: FavoritesItemDTO) {
            return appDatabase.FavoritesDao().insertFavorites(item)
        }

        override suspend fun clearFavorites() {
            return appDatabase.FavoritesDao().clearFavorites()
        }

    }
}
