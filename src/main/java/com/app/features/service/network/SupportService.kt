/*
 * Implements SupportApi by forwarding login, with a SupportBody, to a Retrofit proxy built lazily
 * from the unnamed injected Retrofit instance; the returned Call is not yet executed.
 */
package com.app.features.service.network

import com.app.features.model.ServerResponse
import com.app.features.model.SupportBody
import com.app.features.service.network.api.SupportApi
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Retrofit

@Singleton
class SupportService @Inject constructor(retrofit: Retrofit) : SupportApi {

	private val supportApi: SupportApi by lazy {
		retrofit.create(SupportApi::class.java)
	}

	override fun login(supportBody: SupportBody) : Call<ServerResponse>
			= supportApi.login(supportBody)
}
