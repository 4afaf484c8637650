/*
 * Returns the stored playlists as a plain list from the local sessions database; it makes the same
 * getPlaylists call as GetAllPlaylistsUseCase.
 */
package com.app.features.useCase

import com.app.core.interactor.UseCase
import com.app.core.interactor.UseCase.None
import com.app.features.model.PlaylistSessionItemList
import com.app.features.repository.SessionsRepository

import javax.inject.Inject

class GetPlaylistUseCase @Inject constructor(
    private val sessionsRepository: SessionsRepository.Database
) : UseCase<List<PlaylistSessionItemList>, None>() {

    override suspend fun run(params: None) = sessionsRepository.getPlaylists()
}
