/*
 * Implements PlayStoreApi by forwarding to a Retrofit proxy created lazily from the Retrofit
 * instance named "google_clients". purchaseHistory passes its header map and nullable other
 * argument through unchanged and returns an unexecuted raw-body Call.
 */
package com.app.features.service.network

import com.app.features.service.network.api.PlayStoreApi
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit

@Singleton
class PlayStoreService @Inject constructor(@Named("google_clients") retrofit: Retrofit) : PlayStoreApi {

	private val playStoreApi: PlayStoreApi by lazy {
		retrofit.create(PlayStoreApi::class.java)
	}

	override fun purchaseHistory(
			headers: Map<String, String>,
			other: Int?
	): Call<ResponseBody> = playStoreApi.purchaseHistory(headers, other)
}
