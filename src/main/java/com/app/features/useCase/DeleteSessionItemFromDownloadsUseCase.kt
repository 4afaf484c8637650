/*
 * Deletes a session from the downloads store through the database-backed sessions repository; run
 * passes the SessionItem through as-is, with no validation or extra steps.
 */
package com.app.features.useCase

import com.app.core.interactor.UseCase
import com.app.features.model.SessionItem
import com.app.features.repository.SessionsRepository

import javax.inject.Inject

class DeleteSessionItemFromDownloadsUseCase @Inject constructor(
    private val sessionsRepository: SessionsRepository.Database
) : UseCase<UseCase.None, SessionItem>() {

    override suspend fun run(params: SessionItem) =
        sessionsRepository.deleteSessionItemFromDownloads(sessionItem = params)

}
