/*
 * Removes one session from the user's favorites by reading the favorites list from the local
 * database, dropping that session, and sending the whole remaining list to the server. The server
 * copy is replaced by that list rather than edited item by item. The work runs on the IO
 * dispatcher, and nothing is sent while the device is offline. getFavorites is the only local
 * repository call made here.
 */
package com.app.features.useCase

import com.app.HarmonyApplication
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.core.interactor.UseCase.None
import com.app.core.platform.NetworkHandler
import com.app.features.model.FavoritesItem
import com.app.features.model.PlaylistWithSessionsBody
import com.app.features.repository.PlaylistRepository
import com.app.features.util.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveFavoritesUseCase @Inject constructor(
    private val playlistRepositoryLocal: PlaylistRepository.Database,
    private val playlistRepositoryRemote: PlaylistRepository.Network,
    private val networkHandler: NetworkHandler,
) : UseCase<None, FavoritesItem>() {

    override suspend fun run(params: FavoritesItem) =
        withContext(Dispatchers.IO) {
            if (networkHandler.isConnected) {
                val favoritesList =
                    playlistRepositoryLocal.getFavorites().filterNot {
                        val sessionId = params.session.id
                        // If the session id is null, no entry is dropped and the full list is sent
                        // unchanged. Otherwise every favorite whose externalId matches is removed,
                        // duplicates included.
                        sessionId != null && it.externalId == sessionId
                    }.map { it.externalId }

                var list = ""

                // Each id is added with a trailing comma, which dropLast(1) strips below. For
                // example, ids 4 and 9 give "4,9," and then "4,9". An empty list stays an empty
                // string.
                favoritesList.forEach { list += "$it," }

                // The fold passes any failure through unchanged and discards the success value,
                // returning None. A missing stored email or password is sent as an empty string.
                playlistRepositoryRemote.updateFavouritesPlayList(
                    PlaylistWithSessionsBody(
                        AppPreferences.email ?: "", AppPreferences.pass ?: "",
                        HarmonyApplication.appName, list.dropLast(1),
                    )
                ).fold(
                    { failure -> Either.Left(failure) },
                    { Either.Right(None()) },
                )
            } else {
                Either.Left(Failure.NetworkConnection)
            }
        }
}
