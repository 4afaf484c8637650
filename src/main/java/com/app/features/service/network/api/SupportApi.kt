/*
 * Retrofit's only call here: login POSTs the SupportBody to support/send and returns a
 * ServerResponse.
 */
package com.app.features.service.network.api

import com.app.features.model.ServerResponse
import com.app.features.model.SupportBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SupportApi {

    companion object {
        private const val SEND_SUPPORT = "support/send"
    }

    @POST(SEND_SUPPORT)
    fun login(@Body supportBody: SupportBody): Call<ServerResponse>
}
