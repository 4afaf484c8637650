/*
 * Replaces the favorites list on the server with the locally stored favorites plus the new
 * session, but only when online. Offline it returns Failure.NetworkConnection without reading the
 * database or calling the network repository.
 */
package com.app.features.useCase

import com.app.HarmonyApplication
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.core.platform.NetworkHandler
import com.app.features.model.FavoritesItem
import com.app.features.model.PlaylistWithSessionsBody
import com.app.features.model.ServerResponse
import com.app.features.repository.PlaylistRepository
import com.app.features.util.AppPreferences

import javax.inject.Inject

class AddFavoritesUseCase @Inject constructor(
    private val playlistRepositoryLocal: PlaylistRepository.Database,
    private val playlistRepositoryRemote: PlaylistRepository.Network,
    private val networkHandler: NetworkHandler
) : UseCase<ServerResponse, FavoritesItem>() {

    override suspend fun run(params: FavoritesItem): Either<Failure, ServerResponse> {
        return if (networkHandler.isConnected) {

            // Stored favorites' ids, comma separated, followed by the new session id
            val sessionIds = playlistRepositoryLocal.getFavorites()
                .map { it.externalId.toString() + "," }.joinToString("") + params.session.id
            // A missing stored email or password is sent as an empty string, and the server's
            // Either is returned unchanged.
            playlistRepositoryRemote.updateFavouritesPlayList(
                PlaylistWithSessionsBody(
                    AppPreferences.email ?: "",
                    AppPreferences.pass ?: "",
                    HarmonyApplication.appName,
                    sessionIds
                )
            )
        } else Either.Left(Failure.NetworkConnection)
    }
}
