/*
 * Stores a new freeze-streak count locally, then asks the server to add a freeze streak.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.core.interactor.UseCase.None
import com.app.features.repository.SessionRepository
import javax.inject.Inject

class UpdateFreezeStreakNumUseCase
@Inject
constructor(
    val sessionRepositoryDatabase: SessionRepository.Database,
    val sessionRepositoryNetwork: SessionRepository.Network
) : UseCase<None, Int>() {

    override suspend fun run(params: Int): Either<Failure, None> {
        // The local write happens first and is not undone if the network call below fails. The
        // count in params is not sent to the server, and only the network result is returned.
        sessionRepositoryDatabase.updateFreezeStreakNum(params)
        return sessionRepositoryNetwork.addFreezeStreak()
    }
}
