/*
 * Removes a downloaded session by passing the DownloadedSessionItem to the database side of
 * SessionsRepository; the result is the repository's Either, with None on success, returned
 * without added checks.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.core.interactor.UseCase.None
import com.app.features.model.DownloadedSessionItem
import com.app.features.repository.SessionsRepository
import javax.inject.Inject

class DeleteSessionFromDownloadsUseCase @Inject constructor(
    private val sessionsRepository: SessionsRepository.Database
) : UseCase<None, DownloadedSessionItem>() {
    override suspend fun run(params: DownloadedSessionItem): Either<Failure, None> {
        return sessionsRepository.deleteSessionFromDownloads(params)
    }
}
