/*
 * Retrofit endpoint that POSTs a RequestGoogleTokenBody to the relative path "token" and parses
 * the reply as GoogleTokenResponse.
 */
package com.app.features.service.network.api

import com.app.features.model.GoogleTokenResponse
import com.app.features.model.RequestGoogleTokenBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface GoogleApi {

    companion object {
        private const val TOKEN = "token"
    }

    @POST(TOKEN)
    fun requestToken(@Body requestTokenBody: RequestGoogleTokenBody): Call<GoogleTokenResponse>
}
