/*
 * Pairs an email with a list of answer items; both fields can be reassigned.
 */
package com.app.features.model

data class ExerciseData(
    var email: String,
    var answers: List<AnswerItem>
)
