/*
 * Records an ActivitySessionItem through the sessions database repository; success yields
 * UseCase.None, so callers learn only whether the insert failed.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.ActivitySessionItem
import com.app.features.repository.SessionsRepository
import javax.inject.Inject

class InsertSessionInActivityUseCase @Inject constructor(
    private val sessionsRepository: SessionsRepository.Database
) : UseCase<UseCase.None, ActivitySessionItem>() {

    override suspend fun run(params: ActivitySessionItem): Either<Failure, None> {
        return sessionsRepository.insertInActivity(params)
    }

}
