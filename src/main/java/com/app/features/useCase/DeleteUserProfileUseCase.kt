/*
 * Asks the network auth repository to delete the user profile described by a DeleteBody, and
 * returns the ServerResponse-typed result that the repository call yields.
 */
package com.app.features.useCase

import com.app.core.interactor.UseCase
import com.app.features.model.DeleteBody
import com.app.features.model.ServerResponse
import com.app.features.repository.AuthRepository

import javax.inject.Inject

class DeleteUserProfileUseCase @Inject constructor(
    private val repository: AuthRepository.INetwork
) : UseCase<ServerResponse, DeleteBody>() {

    override suspend fun run(params: DeleteBody) =
        repository.deleteUserProfile(params)
}
