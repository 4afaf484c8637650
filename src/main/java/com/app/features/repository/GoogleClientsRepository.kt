/*
 * Fetches Play Store purchase history. Network checks connectivity, sends the token as a bearer
 * Authorization header and runs the call synchronously. It then turns the response into an Either:
 * Right for success, Left for a server or connection failure.
 */
package com.app.features.repository

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.platform.NetworkHandler
import com.app.features.service.network.PlayStoreService
import javax.inject.Inject

/**
 * Google Play purchase history
 */
interface GoogleClientsRepository {

    class Network @Inject constructor(
        private val networkHandler: NetworkHandler,
        private val service: PlayStoreService
    ) {

        fun getPurchaseHistory(token: String, other: Int?): Either<Failure, String> =
            if (networkHandler.isConnected) {
                val headers = mapOf("Authorization" to "Bearer $token")
                service.purchaseHistory(headers, other).execute().let {
                    when (it.isSuccessful) {
                        // A successful response with no body yields Right of an empty string
                        // rather than a failure.
                        true -> Either.Right(it.body()?.string() ?: "")
                        false -> Either.Left(Failure.ServerFailure(it.code(), it.message()))
                    }
                }
            } else Either.Left(Failure.NetworkConnection)
    }
}
