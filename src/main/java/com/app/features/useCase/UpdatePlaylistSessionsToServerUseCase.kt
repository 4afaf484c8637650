/*
 * Uploads a playlist's full session list to the server. When online, it builds a
 * PlaylistWithSessionsBody from the stored credentials, the app name and the list's external-id
 * string, then sends it with the playlist's externalId. When offline, it returns a
 * NetworkConnection failure. The whole call runs on the IO dispatcher.
 */
package com.app.features.useCase

import com.app.HarmonyApplication
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.core.platform.NetworkHandler
import com.app.features.model.PlaylistSessionItemList
import com.app.features.model.PlaylistWithSessionsBody
import com.app.features.model.ServerResponse
import com.app.features.repository.PlaylistRepository
import com.app.features.util.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdatePlaylistSessionsToServerUseCase @Inject constructor(
    private val playlistRepository: PlaylistRepository.Network,
    private val networkHandler: NetworkHandler
) : UseCase<ServerResponse?, PlaylistSessionItemList>() {

    override suspend fun run(params: PlaylistSessionItemList): Either<Failure, ServerResponse?> {
        return withContext(Dispatchers.IO) {
            if (networkHandler.isConnected) {
                // The repository's Either is returned as is, so a failure or a null ServerResponse
                // reaches the caller unchanged. A missing stored email or password is sent as an
                // empty string.
                playlistRepository.updatePlayListSessions(
                    PlaylistWithSessionsBody(
                        AppPreferences.email ?: "",
                        AppPreferences.pass ?: "",
                        HarmonyApplication.appName,
                        params.toExternalIdString()
                    ), params.playlistItem.externalId
                )
            } else {
                Either.Left(Failure.NetworkConnection)
            }
        }
    }
}
