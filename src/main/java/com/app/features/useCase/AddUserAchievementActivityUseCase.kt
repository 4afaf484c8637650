/*
 * Records a user achievement activity by handing the given UserAchievementActivity straight to the
 * database side of SessionRepository and returning its Either, None on success, unchanged.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.core.interactor.UseCase.None
import com.app.features.repository.SessionRepository
import javax.inject.Inject

class AddUserAchievementActivityUseCase @Inject constructor(
    private val sessionRepository: SessionRepository.Database
) : UseCase<None, UserAchievementActivity>() {
    override suspend fun run(params: UserAchievementActivity): Either<Failure, None> {
        return sessionRepository.addUserAchievementActivity(params)
    }
}
