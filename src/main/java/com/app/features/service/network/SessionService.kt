/*
 * Implements SessionApi by forwarding each listening-time, session, streak and mail call to a
 * Retrofit proxy built lazily from the unnamed injected Retrofit instance. Every method returns an
 * unexecuted Call<ServerResponse> that the caller executes or enqueues.
 */
package com.app.features.service.network

import com.app.features.model.AddSecondsBody
import com.app.features.model.AddSessionBody
import com.app.features.model.SaveDayStreakWithShareCallBody
import com.app.features.model.ServerResponse
import com.app.features.model.UserAndAppInfoBody
import com.app.features.service.network.api.SessionApi
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Retrofit

@Singleton
class SessionService @Inject constructor(retrofit: Retrofit) : SessionApi {

	private val sessionApi: SessionApi by lazy {
		retrofit.create(SessionApi::class.java)
	}

	override fun addUserSecondsListen(addSecondsBody: AddSecondsBody) : Call<ServerResponse>
			= sessionApi.addUserSecondsListen(addSecondsBody)


	/**
	 * addUserSession is the only method here that takes an id, which is passed unchanged next to
	 * the body.
	 */
	override fun addUserSession(addSessionBody: AddSessionBody, id: Int) : Call<ServerResponse>
			= sessionApi.addUserSession(addSessionBody, id)
	

	override fun addFreezeStreak(userAndAppInfoBody: UserAndAppInfoBody) : Call<ServerResponse>
			= sessionApi.addFreezeStreak(userAndAppInfoBody)


	override fun saveDayStreakWithShare(saveDayStreakWithShareCallBody: SaveDayStreakWithShareCallBody) : Call<ServerResponse>
			= sessionApi.saveDayStreakWithShare(saveDayStreakWithShareCallBody)

	/**
	 * Reuses SaveDayStreakWithShareCallBody as its body, so changing that model changes the
	 * payload of both this call and saveDayStreakWithShare.
	 */
	override fun sendBookToMail(sendBookBody: SaveDayStreakWithShareCallBody) : Call<ServerResponse>
			= sessionApi.sendBookToMail(sendBookBody)


}
