/*
 * Exposes the stored user achievement activity as a use case with no input, handing back the
 * database repository's Either of LiveData unchanged.
 */
package com.app.features.useCase

import androidx.lifecycle.LiveData
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.repository.SessionRepository
import javax.inject.Inject

class GetUserAchievementActivityUseCase @Inject constructor(
    private val sessionRepository: SessionRepository.Database
) : UseCase<LiveData<UserAchievementActivity>, UseCase.None>() {

    override suspend fun run(params: None): Either<Failure, LiveData<UserAchievementActivity>> {
        // Nothing is mapped here, so any Failure comes straight from the repository.
        return sessionRepository.getUserAchievementActivity()
    }

}
