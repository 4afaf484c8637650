/*
 * Pushes the playlists kept in the local sessions database up to the server on the IO dispatcher,
 * sending one create request per playlist. Each request carries the saved email and password from
 * AppPreferences, the application name, the playlist name and the playlist's session ids joined by
 * commas. The use case takes and returns Unit, and it reports success in every case.
 */
package com.app.features.useCase

import com.app.HarmonyApplication
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.PlaylistBody
import com.app.features.repository.PlaylistRepository
import com.app.features.repository.SessionsRepository
import com.app.features.util.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitalServerSyncUseCase @Inject constructor(
    private val sessionsLocalRepository: SessionsRepository.IDatabase,
    private val playlistRepository: PlaylistRepository.Network,
    private val sessionRemoteRepository: PlaylistRepository.Database
) : UseCase<Unit, Unit>() {

    // Uploads every locally stored playlist to the server; failures are ignored.
    override suspend fun run(params: Unit): Either<Failure, Unit> {
        withContext(Dispatchers.IO) {
            sessionsLocalRepository.getPlaylists().fold(
                {},
                { playlistList ->
                    playlistList.forEach { playlistItem ->
                        var idString = ""
                        playlistItem.sessionItems.forEach {
                            idString += ("," + it.sessionItem.id)
                        }
                        // Each id is added with a leading comma, so ids 3, 7 and 9 build ",3,7,9",
                        // and this strips it to "3,7,9"; an empty playlist sends an empty string.
                        idString = idString.removePrefix(",")

                        // Requests run one after another, so a slow call delays the rest.
                        playlistRepository.createPlaylist(
                            PlaylistBody(
                                AppPreferences.email ?: "",
                                AppPreferences.pass ?: "",
                                HarmonyApplication.appName,
                                playlistItem.playlistItem.name,
                                idString,
                                "true"
                            )
                        ).fold(
                            {

                            },
                            {

                            }
                        )
                    }

                }
            )
        }

        return Either.Right(Unit)
    }
}
