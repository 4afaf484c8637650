/*
 * Holds five answers for one question id; the answers are mutable and each has a default, so they
 * can be set one at a time.
 */
package com.app.features.model

data class AnswerItem(
        val question_id: Int,
        var answer_1: String = "",
        var answer_2: String = "",
        var answer_3: String = "",
        var answer_4: String = "",
        var answer_5: String = "")
