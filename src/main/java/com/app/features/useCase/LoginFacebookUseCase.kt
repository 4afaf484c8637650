/*
 * Sends Facebook sign-in data, a LoginSocialBody, to the auth network repository and returns its
 * ServerResponse or Failure without inspecting either side.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.LoginSocialBody
import com.app.features.model.ServerResponse
import com.app.features.repository.AuthRepository
import javax.inject.Inject

class LoginFacebookUseCase @Inject constructor(
   private val authRepository: AuthRepository.Network
) : UseCase<ServerResponse, LoginSocialBody>() {

    override suspend fun run(params: LoginSocialBody): Either<Failure, ServerResponse> {
        return authRepository.loginFacebook(params)
    }

}
