/*
 * Sends the questionnaire answers held in ExerciseData to the network repository's
 * setQuestionnaire and returns its result unchanged. That result is a LiveData of Boolean, which
 * the caller observes for the outcome.
 */
package com.app.features.useCase

import androidx.lifecycle.LiveData
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.features.model.ExerciseData
import com.app.features.repository.QuestionnaireRepository
import javax.inject.Inject

class UploadAnswersUseCase @Inject constructor
    (private val questionnaireRepository: QuestionnaireRepository.Network) :
    UseCase<LiveData<Boolean>, ExerciseData>() {
    override suspend fun run(params: ExerciseData): Either<Failure, LiveData<Boolean>> {
        return questionnaireRepository.setQuestionnaire(params)
    }
}
