/*
 * Reports listened seconds by passing the AddSecondsBody to the network side of SessionRepository,
 * returning the repository's Either of Failure or AddUserSecondsListenResponse as is, with no
 * checks added.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.AddSecondsBody
import com.app.features.model.AddUserSecondsListenResponse
import com.app.features.repository.SessionRepository
import javax.inject.Inject

class AddUserSecondsListenUseCase @Inject constructor(
    private val sessionRepository: SessionRepository.Network
) : UseCase<AddUserSecondsListenResponse, AddSecondsBody>() {
    override suspend fun run(params: AddSecondsBody): Either<Failure, AddUserSecondsListenResponse> {
        return sessionRepository.addUserSecondsListen(params)
    }
}
