/*
 * Handles loaded answers: clears the loading flag, then either falls back to getDataFromPref or
 * wraps the answers with the stored email, saves them and republishes them to the observable
 * answer list.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.app.features.model.AnswerItem
import com.app.features.model.ExerciseData
import com.app.features.model.QuestionItems
import com.app.features.util.AppPreferences

internal class WorkbookExerciseScreenWorkbookExerciseScreenClosure4x1x1x1(
    private val isLoading: MutableState<Boolean>,
    private val questionItems: MutableState<QuestionItems?>,
    private val exerciseData: MutableState<ExerciseData?>,
    private val exerciseListState: SnapshotStateList<AnswerItem>,
) : (List<AnswerItem>?) -> Unit {
    override fun invoke(answers: List<AnswerItem>?) {
        isLoading.value = false

        // Answers count only when there is one per question, so 10 answers for 10 questions pass
        // while 9 answers, an empty list or null fall back.
        val answersAreValid = answers != null &&
            answers.isNotEmpty() &&
            answers.size == questionItems.value?.questions?.size
        if (answers == null || !answersAreValid) {
            getDataFromPref(questionItems, exerciseData)
            return
        }

        exerciseData.value = ExerciseData(AppPreferences.email.orEmpty(), answers)
        saveDataToPref(exerciseData)

        // Clearing before adding replaces the list's contents instead of appending a second copy
        // of the answers.
        exerciseListState.clear()
        exerciseListState.addAll(exerciseData.value?.answers ?: emptyList())
    }
}
