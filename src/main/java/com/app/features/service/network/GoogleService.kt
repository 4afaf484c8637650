/*
 * Implements GoogleApi by forwarding to a Retrofit proxy created lazily, on first use, from the
 * Retrofit instance named "google_api". requestToken returns an unexecuted Call that the caller
 * must execute or enqueue.
 */
package com.app.features.service.network

import com.app.features.model.GoogleTokenResponse
import com.app.features.model.RequestGoogleTokenBody
import com.app.features.service.network.api.GoogleApi
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Retrofit

@Singleton
class GoogleService @Inject constructor(@Named("google_api") retrofit: Retrofit) : GoogleApi {

	private val googleApi: GoogleApi by lazy {
		retrofit.create(GoogleApi::class.java)
	}

	override fun requestToken(requestTokenBody: RequestGoogleTokenBody) : Call<GoogleTokenResponse>
			= googleApi.requestToken(requestTokenBody)
}
