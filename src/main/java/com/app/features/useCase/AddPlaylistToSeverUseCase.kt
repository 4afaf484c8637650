/*
 * Creates a playlist on the server from the stored email and password, the app name and the given
 * string, failing early with Failure.NetworkConnection when there is no connection.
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

/**
 * Use case to add playlist to server
 *
 * @property playlistRepository Instance of repository for Playlist
 */
class AddPlaylistToSeverUseCase  @Inject constructor(
    private val playlistRepository: PlaylistRepository.Network,
    private val netowrkHandler: NetworkHandler
) : UseCase<ServerResponse,String>() {

    /**
     * Runs on Dispatchers.IO so the connectivity check and repository call stay off the caller's
     * thread; the if/else Either is the block's result.
     */
    override suspend fun run(params: String): Either<Failure, ServerResponse> = withContext(Dispatchers.IO){
        if(netowrkHandler.isConnected){
            playlistRepository.createPlaylist(PlaylistBody(AppPreferences.email?:"",AppPreferences.pass
                ?:"", HarmonyApplication.appName,params))
        }else{
            // Offline, the repository is never called.
            Either.Left(Failure.NetworkConnection)
        }

    }
}
