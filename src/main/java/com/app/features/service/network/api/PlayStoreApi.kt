/*
 * Retrofit GET of purchase history: the header map is sent as given, the Int becomes query "o",
 * and the body stays raw.
 */
package com.app.features.service.network.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface PlayStoreApi {

    companion object {
        private const val PURCHASE_HISTORY = "purchaseHistory"
    }

    @GET(PURCHASE_HISTORY)
    fun purchaseHistory(@HeaderMap headers: Map<String, String>, @Query("o") other: Int?): Call<ResponseBody>
}
