/*
 * Passes the given string straight to the network Google repository to request a token, and
 * returns its GoogleTokenResponse or failure unchanged.
 */
package com.app.features.useCase

import com.app.core.interactor.UseCase
import com.app.features.model.GoogleTokenResponse
import com.app.features.repository.GoogleRepository
import javax.inject.Inject

class RequestGoogleTokenUseCase
@Inject
constructor(private val googleRepository: GoogleRepository.Network) :
    UseCase<GoogleTokenResponse, String>() {
    override suspend fun run(params: String) =
        googleRepository.requestToken(params)
}
