/*
 * Reports a listened session to the server through the session repository, optionally after a
 * one-second pause.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.AddSessionBody
import com.app.features.model.AddUserSessionResponse
import com.app.features.repository.SessionRepository

import javax.inject.Inject

import kotlinx.coroutines.delay

/**
 * [AddSessionListenedUseCase] Use case to add the Session listened by user to server
 *
 * @property sessionRepository [SessionRepository.Network]
 */
class AddSessionListenedUseCase @Inject constructor(private val sessionRepository: SessionRepository.Network)
    :
    UseCase<AddUserSessionResponse, AddSessionListenedUseCase.Params>() {


    override suspend fun run(params: Params): Either<Failure, AddUserSessionResponse> {
        // With delayCall set, suspends for one second first; delay is cancellable, so a cancelled
        // caller never reaches the repository.
        if (params.delayCall)
            delay(1000)
        return sessionRepository.addUserSession(params.addSessionBody, params.sessionId)
    }

    /**
     * delayCall defaults to false, so the request goes out immediately unless a caller opts in.
     */
    data class Params(val addSessionBody: AddSessionBody, val sessionId: Int,val delayCall:Boolean =false)
}
