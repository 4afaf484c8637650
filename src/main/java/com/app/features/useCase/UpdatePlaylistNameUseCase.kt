/*
 * Renames a playlist on the server. When online, it builds a PlaylistBody from the stored
 * credentials, the app name and the new name, then sends it with the playlist id on the IO
 * dispatcher. When offline, it returns a NetworkConnection failure without calling the repository.
 * No local database is updated here.
 */
package com.app.features.useCase

import com.app.HarmonyApplication
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.core.platform.NetworkHandler
import com.app.features.model.PlaylistBody
import com.app.features.model.ServerResponse
import com.app.features.repository.PlaylistRepository
import com.app.features.util.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdatePlaylistNameUseCase
@Inject
constructor(
    private val playlistRepository: PlaylistRepository.Network,
    private val networkHandler: NetworkHandler
) : UseCase<ServerResponse?, UpdatePlaylistNameUseCaseParams>() {

    override suspend fun run(params: UpdatePlaylistNameUseCaseParams): Either<Failure, ServerResponse?> {
        return withContext(Dispatchers.IO) {
            if (networkHandler.isConnected) {
                // A missing stored email or password becomes an empty string rather than stopping
                // the call, so the request is still sent. The repository's Either is returned as
                // is.
                playlistRepository.updatePlayListName(
                    PlaylistBody(
                        AppPreferences.email ?: "",
                        AppPreferences.pass ?: "",
                        HarmonyApplication.appName,
                        params.name
                    ), params.id
                )
            } else {
                Either.Left(Failure.NetworkConnection)
            }
        }
    }
}
