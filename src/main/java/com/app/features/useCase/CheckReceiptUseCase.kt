/*
 * Sends a receipt string to the network side of SubscriptionRepository for checking and returns
 * the repository's Either of Failure or ServerResponse without changing it.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.ServerResponse
import com.app.features.repository.SubscriptionRepository
import javax.inject.Inject

class CheckReceiptUseCase @Inject constructor(
    private val subscriptionRepository: SubscriptionRepository.Network
) : UseCase<ServerResponse, String>() {
    override suspend fun run(params: String): Either<Failure, ServerResponse> {
        return subscriptionRepository.checkReceipt(params)
    }
}
