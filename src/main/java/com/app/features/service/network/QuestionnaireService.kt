/*
 * Implements QuestionnaireApi by forwarding to a Retrofit proxy built lazily from the unnamed
 * injected Retrofit instance. getQuestionnaire sends a QuestionnaireBody and setQuestionnaire
 * sends an ExerciseData body, and both return unexecuted Calls parsed as ServerResponse.
 */
package com.app.features.service.network

import com.app.features.model.ExerciseData
import com.app.features.model.QuestionnaireBody
import com.app.features.model.ServerResponse
import com.app.features.service.network.api.QuestionnaireApi
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Retrofit

@Singleton
class QuestionnaireService @Inject constructor(retrofit: Retrofit) : QuestionnaireApi {

	private val questionnaireApi: QuestionnaireApi by lazy {
		retrofit.create(QuestionnaireApi::class.java)
	}

	override fun getQuestionnaire(getQuestionnaireBody: QuestionnaireBody) : Call<ServerResponse>
			= questionnaireApi.getQuestionnaire(getQuestionnaireBody)


	override fun setQuestionnaire(body: ExerciseData): Call<ServerResponse>
			= questionnaireApi.setQuestionnaire(body)
}
