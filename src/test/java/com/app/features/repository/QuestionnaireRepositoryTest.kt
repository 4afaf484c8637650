package com.app.features.repository

import com.app.core.functional.Either
import com.app.features.model.AnswerItem
import com.app.features.model.ExerciseData
import com.app.features.model.QuestionnaireBody
import com.app.features.service.network.QuestionnaireService
import com.app.features.util.ExportManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuestionnaireRepositoryTest : StandInTest() {
    @Test
    fun setsThenGetsTheWorkbookAnswers() {
        val repository = QuestionnaireRepository.Network(networkHandler, QuestionnaireService(retrofit), ExportManager(context))
        val answers = listOf(AnswerItem(0, "Sleep better"), AnswerItem(2, "Evenings", "Quiet room"))

        assertEquals(true, (repository.setQuestionnaire(ExerciseData(LISTENER, answers)) as Either.Right).b.value)

        val read = repository.getQuestionnaire(QuestionnaireBody(LISTENER, PASS)) as Either.Right
        assertEquals(answers, read.b.value)
    }
}
