/*
 * Registers an account by handing a RegisterBody to the auth repository's INetwork interface and
 * returning the ServerResponse or Failure it yields, unchanged.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.RegisterBody
import com.app.features.model.ServerResponse
import com.app.features.repository.AuthRepository
import javax.inject.Inject

class RegisterUseCase @Inject constructor(
    private val authRepository: AuthRepository.INetwork
) :
    UseCase<ServerResponse, RegisterBody>() {

    override suspend fun run(params: RegisterBody): Either<Failure, ServerResponse> {
        return authRepository.register(params)
    }

}
