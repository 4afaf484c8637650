/*
 * Collects page indices and sets the top-bar title to the section title of that page's question.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState
import com.app.features.model.QuestionItems
import com.app.features.util.TopBarManager
import kotlinx.coroutines.flow.FlowCollector

internal class WorkbookExerciseScreenWorkbookExerciseScreenClosure5x1x2<T : Int>(
    private val questionItems: MutableState<QuestionItems?>,
) : FlowCollector<T> {
    override suspend fun emit(page: T) {
        // An unloaded question list or a missing section title yields an empty title.
        TopBarManager.title = questionItems.value?.questions?.get(page)?.sectionTitle.orEmpty()
    }
}
