/*
 * Deletes a playlist from the local database by passing the given PlaylistItem to the database
 * side of SessionsRepository, returning its Either of Failure or None unchanged.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.core.interactor.UseCase.None
import com.app.features.model.PlaylistItem
import com.app.features.repository.SessionsRepository
import javax.inject.Inject

class DeletePlaylistUseCase @Inject constructor(
    private val repository: SessionsRepository.Database
) : UseCase<None, PlaylistItem>() {
    override suspend fun run(params: PlaylistItem): Either<Failure, None> {
        return repository.deletePlaylist(params)
    }
}
