/*
 * Implements SubscriptionApi by forwarding subscription, receipt and gift calls to a Retrofit
 * proxy built lazily from the unnamed injected Retrofit instance. Each method returns an
 * unexecuted Call that sends nothing until it is executed or enqueued.
 */
package com.app.features.service.network

import com.app.features.model.AddReceiptBody
import com.app.features.model.AddSubscriptionBody
import com.app.features.model.CheckReceiptBody
import com.app.features.model.HasActiveSubscriptionBody
import com.app.features.model.RedeemGiftBody
import com.app.features.model.RedeemGiftResponse
import com.app.features.model.ServerResponse
import com.app.features.service.network.api.SubscriptionApi
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Retrofit

@Singleton
class SubscriptionService @Inject constructor(retrofit: Retrofit) : SubscriptionApi {

	/**
	 * The lazy delegate builds the proxy once, on the first call, and reuses it afterwards.
	 */
	private val subscriptionApi: SubscriptionApi by lazy {
		retrofit.create(SubscriptionApi::class.java)
	}

	override fun addSubscription(addSubscriptionBody: AddSubscriptionBody) : Call<ServerResponse>
			= subscriptionApi.addSubscription(addSubscriptionBody)

	override fun hasActiveSubscription(hasActiveSubscriptionBody: HasActiveSubscriptionBody) : Call<ServerResponse>
			= subscriptionApi.hasActiveSubscription(hasActiveSubscriptionBody)

	override fun addReceipt(addReceiptBody: AddReceiptBody) : Call<ServerResponse>
			= subscriptionApi.addReceipt(addReceiptBody)

	override fun checkReceipt(checkReceiptBody: CheckReceiptBody) : Call<ServerResponse>
			= subscriptionApi.checkReceipt(checkReceiptBody)

	/**
	 * redeemGift is the only call whose response is parsed into RedeemGiftResponse; all the others
	 * use ServerResponse, so callers read its result differently.
	 */
	override fun redeemGift(redeemGiftBody: RedeemGiftBody) : Call<RedeemGiftResponse>
			= subscriptionApi.redeemGift(redeemGiftBody)
}
