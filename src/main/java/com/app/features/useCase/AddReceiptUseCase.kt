package com.app.features.useCase

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.ServerResponse
import com.app.features.repository.SubscriptionRepository

import javax.inject.Inject

/**
 * [AddReceiptUseCase] Add Receipt of subscription to server
 *
 * @property subscriptionRepository [SubscriptionRepository]
 */
class AddReceiptUseCase @Inject constructor(private val subscriptionRepository: SubscriptionRepository.Network)
    :
    UseCase<ServerResponse, AddReceiptUseCase.Params>() {


    /**
     * Passed straight through with no connectivity check.
     */
    override suspend fun run(params: Params): Either<Failure, ServerResponse> {
        // The arguments are positional and isSuscription goes fifth here, though it is third in
        // Params; keep this order when either signature changes.
        return subscriptionRepository.addReceipt(
            params.email,
            params.transactionId,
            params.appName,
            params.purchaseToken,
            params.isSuscription,
            params.packageName,
            params.skuName
        )
    }

    /**
     * [Params] Parameter to pass to [AddReceiptUseCase]
     *
     * @property email User email
     * @property transactionId Transaction id of the Subscription
     * @property isSuscription Check if purchase is Subscription
     * @property appName Application name
     * @property purchaseToken Purchase Token
     * @property packageName Subscription Package name
     * @property skuName Sku name of the subscription
     */
    data class Params(
        val email: String,
        val transactionId: String,
        val isSuscription: Boolean,
        val appName: String,
        val purchaseToken: String,
        val packageName: String,
        val skuName: String

    )
}
