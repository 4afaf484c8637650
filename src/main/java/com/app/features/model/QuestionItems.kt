/*
 * Wraps a list of QuestionItem values in a single holder object.
 */
package com.app.features.model

data class QuestionItems(
    val questions: List<QuestionItem>
)
