/*
 * Passes the token body straight to the auth network repository and returns its Either, with no
 * connectivity check or transformation of its own.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.FcmTokenBody
import com.app.features.model.ServerResponse
import com.app.features.repository.AuthRepository

import javax.inject.Inject

class AddFckTokenUseCase @Inject constructor(
    private val repository: AuthRepository.INetwork
) : UseCase<ServerResponse, FcmTokenBody>() {

    override suspend fun run(params: FcmTokenBody): Either<Failure, ServerResponse> {
        return repository.addFcmToken(params)
    }
}
