/*
 * Fetches questionnaire answers for the given QuestionnaireBody from the network questionnaire
 * repository, typed as a LiveData list of AnswerItem that callers observe rather than receiving
 * the values directly.
 */
package com.app.features.useCase

import androidx.lifecycle.LiveData

import com.app.core.interactor.UseCase
import com.app.features.model.AnswerItem
import com.app.features.model.QuestionnaireBody
import com.app.features.repository.QuestionnaireRepository

import javax.inject.Inject

class GetQuestionnaireUseCase @Inject constructor(
    private val questionnaireRepository: QuestionnaireRepository.Network
) : UseCase<LiveData<List<AnswerItem>>, QuestionnaireBody>() {

    override suspend fun run(params: QuestionnaireBody) =
        questionnaireRepository.getQuestionnaire(params)

}
