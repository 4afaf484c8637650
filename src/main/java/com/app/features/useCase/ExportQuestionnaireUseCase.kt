/*
 * Requests a questionnaire export for one ExerciseData from the network questionnaire repository,
 * with the outcome typed as a LiveData that holds the exported File.
 */
package com.app.features.useCase

import androidx.lifecycle.LiveData

import com.app.core.interactor.UseCase
import com.app.features.model.ExerciseData
import com.app.features.repository.QuestionnaireRepository

import java.io.File

import javax.inject.Inject

class ExportQuestionnaireUseCase @Inject constructor(
    private val questionnaireRepository: QuestionnaireRepository.Network
) : UseCase<LiveData<File>, ExerciseData>() {

    override suspend fun run(params: ExerciseData) = questionnaireRepository.exportQuestionnaire(params)

}
