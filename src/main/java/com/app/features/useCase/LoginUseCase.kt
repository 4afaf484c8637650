/*
 * Passes a LoginBody to the auth network repository's login call and returns the resulting
 * ServerResponse or Failure unchanged.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.LoginBody
import com.app.features.model.ServerResponse
import com.app.features.repository.AuthRepository
import javax.inject.Inject

class LoginUseCase @Inject constructor(
    private val authRepository: AuthRepository.Network
) :
    UseCase<ServerResponse, LoginBody>() {

    override suspend fun run(params: LoginBody): Either<Failure, ServerResponse> {
        return authRepository.login(params)
    }

}
