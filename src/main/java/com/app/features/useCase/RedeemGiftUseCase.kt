/*
 * Redeems a gift by passing a RedeemGiftBody to the subscription network repository and returning
 * its RedeemGiftResponseBody or Failure.
 */
package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.RedeemGiftBody
import com.app.features.model.RedeemGiftResponseBody
import com.app.features.repository.SubscriptionRepository
import javax.inject.Inject

class RedeemGiftUseCase @Inject constructor(
    val subscriptionRepository: SubscriptionRepository.Network
) : UseCase<RedeemGiftResponseBody, RedeemGiftBody>() {

    override suspend fun run(params: RedeemGiftBody): Either<Failure, RedeemGiftResponseBody> {
        return subscriptionRepository.redeemGift(params)
    }

}
