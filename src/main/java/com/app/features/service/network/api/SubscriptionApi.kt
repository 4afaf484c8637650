/*
 * Retrofit POST endpoints for subscriptions, receipts and gift redemption. Every request sends its
 * model object as the body, and all but gift redemption answer with the shared ServerResponse.
 */
package com.app.features.service.network.api

import com.app.features.model.AddReceiptBody
import com.app.features.model.AddSubscriptionBody
import com.app.features.model.CheckReceiptBody
import com.app.features.model.HasActiveSubscriptionBody
import com.app.features.model.RedeemGiftBody
import com.app.features.model.RedeemGiftResponse
import com.app.features.model.ServerResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SubscriptionApi {

    companion object {
        private const val ADD_SUBSCRIPTION = "subscription/add"
        /**
         * Asking whether a subscription is active is a POST too; its parameters travel in
         * HasActiveSubscriptionBody.
         */
        private const val HAS_ACTIVE_SUBSCRIPTION = "subscription/has-active"
        /**
         * Receipt paths sit under receipt/ rather than subscription/, though they are declared
         * alongside.
         */
        private const val ADD_RECEIPT = "receipt/add"
        private const val CHECK_RECEIPT = "receipt/check"
        private const val REDEEM_GIFT = "gift/redeem"
    }

    @POST(ADD_SUBSCRIPTION)
    fun addSubscription(@Body addSubscriptionBody: AddSubscriptionBody): Call<ServerResponse>

    @POST(HAS_ACTIVE_SUBSCRIPTION)
    fun hasActiveSubscription(@Body hasActiveSubscriptionBody: HasActiveSubscriptionBody): Call<ServerResponse>

    @POST(ADD_RECEIPT)
    fun addReceipt(@Body addReceiptBody: AddReceiptBody): Call<ServerResponse>

    @POST(CHECK_RECEIPT)
    fun checkReceipt(@Body checkReceiptBody: CheckReceiptBody): Call<ServerResponse>

    /**
     * Only this endpoint has its own reply type, RedeemGiftResponse, instead of ServerResponse.
     */
    @POST(REDEEM_GIFT)
    fun redeemGift(@Body redeemGiftBody: RedeemGiftBody): Call<RedeemGiftResponse>
}
