/*
 * Sends and fetches questionnaire answers through QuestionnaireService and hands file export to
 * ExportManager. Both network methods check connectivity and make a blocking call. Each wraps its
 * result in an already-filled MutableLiveData inside an Either, so observers see a single fixed
 * value rather than updates. exportQuestionnaire skips the connectivity check and returns whatever
 * ExportManager.export produces.
 */
package com.app.features.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.platform.NetworkHandler
import com.app.features.model.AnswerItem
import com.app.features.model.ExerciseData
import com.app.features.model.QuestionnaireBody
import com.app.features.service.network.QuestionnaireService
import com.app.features.service.network.util.Parser
import com.app.features.util.ExportManager
import com.google.gson.Gson

import java.io.File

import javax.inject.Inject

interface QuestionnaireRepository {

    @Suppress("UNREACHABLE_CODE")
    interface INetwork {
        fun setQuestionnaire(exerciseData: ExerciseData): Either<Failure, LiveData<Boolean>>
        fun getQuestionnaire(questionnaireBody: QuestionnaireBody): Either<Failure, LiveData<List<AnswerItem>>>
        suspend fun exportQuestionnaire(exerciseData: ExerciseData): Either<Failure, LiveData<File>>

    }
    class Network @Inject constructor(
        private val networkHandler: NetworkHandler,
        private val questionnaireService: QuestionnaireService,
        private val exportManager: ExportManager
        ) : INetwork {
        override fun getQuestionnaire(questionnaireBody: QuestionnaireBody): Either<Failure, LiveData<List<AnswerItem>>> {
            // The result is Right only when the call succeeded and body.body is a String; the safe
            // cast turns any other body type into null, so a failed status and a non-string body
            // both map to Failure.ServerError.
            val response = when (networkHandler.isConnected) {
                true -> {
                    val response = questionnaireService.getQuestionnaire(questionnaireBody).execute()
                    val body = response.body()?.body as? String
                    if (response.isSuccessful && body != null) {
                        Either.Right(MutableLiveData(Parser.parseGetQuestionnaireData(body)))
                    } else Either.Left(Failure.ServerError)
                }
                false -> Either.Left(Failure.NetworkConnection)
            }
            return response
        }

        /**
         * Right holds the request's success flag, so a rejected request still returns
         * Right(false); only the offline case yields Left.
         */
        override fun setQuestionnaire(exerciseData: ExerciseData): Either<Failure, LiveData<Boolean>> {
            return when (networkHandler.isConnected) {
                true -> {
                    Gson().toJson(exerciseData, ExerciseData::class.java)
                    questionnaireService.setQuestionnaire(exerciseData).execute().let { response ->
                        Either.Right(MutableLiveData(response.isSuccessful))
                    }
                }
                false -> Either.Left(Failure.NetworkConnection)
            }
        }

        /**
         * Unlike the network methods, this one suspends, and any failure handling is left to
         * ExportManager.
         */
        override suspend fun exportQuestionnaire(exerciseData: ExerciseData): Either<Failure, LiveData<File>> {
           return exportManager.export(exerciseData)
        }

    }
}
