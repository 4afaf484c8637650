/*
 * Retrofit POST endpoints for reading and saving the questionnaire, both answered with a
 * ServerResponse.
 */
package com.app.features.service.network.api

import com.app.features.model.ExerciseData
import com.app.features.model.QuestionnaireBody
import com.app.features.model.ServerResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface QuestionnaireApi {

    companion object {
        private const val GET_QUESTIONNAIRE = "questionnaire/get"
        private const val SET_QUESTIONNAIRE = "questionnaire/set"
    }

    /**
     * Reading is also a POST, because the request is described by a QuestionnaireBody sent as the
     * body.
     */
    @POST(GET_QUESTIONNAIRE)
    fun getQuestionnaire(@Body getQuestionnaireBody: QuestionnaireBody): Call<ServerResponse>

    @POST(SET_QUESTIONNAIRE)
    fun setQuestionnaire(@Body body: ExerciseData): Call<ServerResponse>
}
