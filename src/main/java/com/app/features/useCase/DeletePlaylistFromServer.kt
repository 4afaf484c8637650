/*
 * Asks the server to delete a playlist, sending the stored credentials and app name along with the
 * Int param; the call runs on the IO dispatcher and is skipped when there is no network.
 */
package com.app.features.useCase

import com.app.HarmonyApplication
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.core.platform.NetworkHandler
import com.app.features.model.DeletePlaylistBody
import com.app.features.model.ServerResponse
import com.app.features.repository.PlaylistRepository
import com.app.features.util.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeletePlaylistFromServer @Inject constructor(
    private val playlistRepository: PlaylistRepository.Network,
    private val networkHandler: NetworkHandler
) : UseCase<ServerResponse, Int>() {
    override suspend fun run(params: Int): Either<Failure, ServerResponse> =
        withContext(Dispatchers.IO) {
            // With no connection the repository is never called and Failure.NetworkConnection is
            // returned; a missing email or password is sent as an empty string.
            if (networkHandler.isConnected) playlistRepository.deletePlayList(
                DeletePlaylistBody(
                    AppPreferences.email ?: "",
                    AppPreferences.pass ?: "",
                    HarmonyApplication.appName
                ),
                params
            )
            else Either.Left(Failure.NetworkConnection)
        }
}
