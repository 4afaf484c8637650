/*
 * Creates an empty local playlist from a name: the String param becomes the only argument of a new
 * PlaylistItem, which the database side of SessionsRepository stores, returning its Either.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.core.interactor.UseCase.None
import com.app.features.model.PlaylistItem
import com.app.features.repository.SessionsRepository
import javax.inject.Inject

class CreateEmptyPlaylistUseCase @Inject constructor(
    private val sessionsRepository: SessionsRepository.Database
) : UseCase<None, String>() {
    override suspend fun run(params: String): Either<Failure, None> {
        return sessionsRepository.createEmptyPlaylist(
            PlaylistItem(params)
        )
    }
}
