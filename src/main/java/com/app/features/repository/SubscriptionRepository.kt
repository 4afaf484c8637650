/*
 * Sends subscription, receipt and gift-redemption requests to the subscription service and turns
 * each reply into an Either. The first four calls share one pattern: check connectivity, build the
 * request body, execute the call and pass the response to Parser.parseServerResponse. When offline
 * they return Failure.NetworkConnection without sending any request. redeemGift parses the
 * response itself, because its payload is a JSON string nested inside the server response.
 */
package com.app.features.repository

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.platform.NetworkHandler
import com.app.features.model.AddReceiptBody
import com.app.features.model.AddSubscriptionBody
import com.app.features.model.CheckReceiptBody
import com.app.features.model.HasActiveSubscriptionBody
import com.app.features.model.RedeemGiftBody
import com.app.features.model.RedeemGiftResponseBody
import com.app.features.model.ServerResponse
import com.app.features.service.network.SubscriptionService
import com.app.features.service.network.util.Parser
import com.google.gson.Gson
import javax.inject.Inject

interface SubscriptionRepository {

    interface INetwork {
        fun addSubscription(addSubscriptionBody: AddSubscriptionBody): Either<Failure, ServerResponse>
        fun hasActiveSubscription(email: String): Either<Failure, ServerResponse>
        fun addReceipt(
            email: String,
            transactionId: String,
            appName: String,
            purchaseToken: String,
            isSubscription: Boolean,
            packageName: String,
            skuName: String
        ): Either<Failure, ServerResponse>

        fun checkReceipt(transactionId: String): Either<Failure, ServerResponse>
        fun redeemGift(redeemGiftBody: RedeemGiftBody): Either<Failure, RedeemGiftResponseBody>
    }

    class Network @Inject constructor(
        private val networkHandler: NetworkHandler,
        private val service: SubscriptionService
    ) : INetwork {

        /**
         * No try surrounds execute() or the parser in these methods, so any exception they throw
         * propagates to the caller instead of becoming an Either.Left.
         */
        override fun addSubscription(addSubscriptionBody: AddSubscriptionBody) =
            if (networkHandler.isConnected) {
                val execute = service.addSubscription(addSubscriptionBody).execute()
                Parser.parseServerResponse(execute)
            } else Either.Left(Failure.NetworkConnection)

        override fun hasActiveSubscription(email: String)=
            if (networkHandler.isConnected) {
                val execute = service.hasActiveSubscription(HasActiveSubscriptionBody(email)).execute()
                Parser.parseServerResponse(execute)
            } else Either.Left(Failure.NetworkConnection)

        override fun addReceipt(
            email: String,
            transactionId: String,
            appName: String,
            purchaseToken: String,
            isSubscription: Boolean,
            packageName: String,
            skuName: String
        )= if (networkHandler.isConnected) {
                // AddReceiptBody receives its values positionally, with isSubscription ahead of
                // purchaseToken, which is the reverse of this method's parameter order. Reordering
                // either list changes which field each value lands in.
                val execute = service.addReceipt(AddReceiptBody(email,transactionId,appName,isSubscription,purchaseToken,packageName,skuName)).execute()
                Parser.parseServerResponse(execute)
            } else Either.Left(Failure.NetworkConnection)

        override fun checkReceipt(transactionId: String)= if (networkHandler.isConnected) {
                val execute = service.checkReceipt(CheckReceiptBody(transactionId)).execute()
                Parser.parseServerResponse(execute)
        } else Either.Left(Failure.NetworkConnection)

        override fun redeemGift(redeemGiftBody: RedeemGiftBody):Either<Failure,RedeemGiftResponseBody> {
            val body = service.redeemGift(redeemGiftBody).execute()
            // Both conditions are required: a successful status with no body goes to the failure
            // branch, carrying the response code.
            return if (body.isSuccessful && body.body() != null) {
                val gson = Gson()
                // The response wraps the actual payload as a JSON string
                val serverResponseBodyJson = body.body()!!.body
                // Gson maps the nested JSON text into RedeemGiftResponseBody, and a parse error
                // thrown here is not caught.
                val responseBody = gson.fromJson(serverResponseBodyJson, RedeemGiftResponseBody::class.java)
                Either.Right(responseBody)
            } else Either.Left(Failure.ServerFailure(body.code(), runCatching { // the server's message, from the error body
                Gson().fromJson(Gson().fromJson(body.errorBody()!!.string(), ServerResponse::class.java).body as String, RedeemGiftResponseBody::class.java).message
            }.getOrDefault(body.message())))
        }
    }
}
