/*
 * Passes a seconds-listened count straight to SessionRepository.Database.updateSeconds and returns
 * its Either result unchanged. The number is not checked here, so zero or negative values reach
 * storage as given.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.repository.SessionRepository
import javax.inject.Inject

class UpdateUserAchievementSecondsListenedUseCase @Inject constructor
    (private val sessionRepository: SessionRepository.Database) :
    UseCase<UseCase.None, Int>() {
    override suspend fun run(params: Int): Either<Failure, None> {
        return sessionRepository.updateSeconds(params)
    }
}
