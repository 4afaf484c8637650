/*
 * Retrieves purchase history through the network Google clients repository, typed as a String
 * result; Params pairs the required token with an optional Int that defaults to null.
 */
package com.app.features.useCase

import com.app.core.interactor.UseCase
import com.app.features.repository.GoogleClientsRepository

import javax.inject.Inject

class GetPurchaseHistoryUseCase @Inject constructor(
    private val googleClientsRepository: GoogleClientsRepository.Network
) : UseCase<String, GetPurchaseHistoryUseCase.Params>() {

    override suspend fun run(params: Params) =
        googleClientsRepository.getPurchaseHistory(params.token, params.other)

    data class Params(
        val token: String,
        val other: Int? = null
    )
}
