/*
 * Sets an achievement status through the network auth repository and returns its result. run
 * declares a non-null ServerResponse, although the use case type allows a null one.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.ServerResponse
import com.app.features.model.SetAchievementBody
import com.app.features.repository.AuthRepository
import javax.inject.Inject

class SetAchievementStatusUseCase
@Inject
constructor(private val repository: AuthRepository.INetwork) :
    UseCase<ServerResponse?, SetAchievementBody>() {
    override suspend fun run(params: SetAchievementBody): Either<Failure, ServerResponse> {
        return repository.setAchievementStatus(params)
    }
}
