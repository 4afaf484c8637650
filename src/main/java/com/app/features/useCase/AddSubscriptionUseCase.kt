/*
 * Forwards a subscription body to the subscription network repository unchanged; no connectivity
 * check happens here, so any failure comes from the repository's Either.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.AddSubscriptionBody
import com.app.features.model.ServerResponse
import com.app.features.repository.SubscriptionRepository

import javax.inject.Inject

/**
 * [AddSubscriptionUseCase] Add a new subscription to server
 *
 * @property subscriptionRepository [SubscriptionRepository]
 */
class AddSubscriptionUseCase @Inject constructor(private val subscriptionRepository: SubscriptionRepository.Network)
    :
    UseCase<ServerResponse, AddSubscriptionBody>() {


    override suspend fun run(params: AddSubscriptionBody): Either<Failure, ServerResponse> {
        return subscriptionRepository.addSubscription(params)
    }
}
