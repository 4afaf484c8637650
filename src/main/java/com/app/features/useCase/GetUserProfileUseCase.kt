/*
 * Fetches the user profile over the network, keyed by a LoginBody, and returns the auth
 * repository's Either of LiveData as produced.
 */
package com.app.features.useCase

import androidx.lifecycle.LiveData
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.GetUserProfileResponse
import com.app.features.model.LoginBody
import com.app.features.repository.AuthRepository
import javax.inject.Inject

class GetUserProfileUseCase @Inject constructor(
    private val authRepository: AuthRepository.Network
) : UseCase<LiveData<GetUserProfileResponse>, LoginBody>() {

    override suspend fun run(params: LoginBody): Either<Failure, LiveData<GetUserProfileResponse>> {
        // Failures are neither mapped nor retried here, so the network repository's Failure
        // reaches the caller as is.
        return authRepository.getUserProfile(params)
    }

}
