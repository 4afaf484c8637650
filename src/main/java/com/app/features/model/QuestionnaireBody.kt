/*
 * Request payload that pairs an account email with its password.
 */
package com.app.features.model

data class QuestionnaireBody(val email: String, val password: String)
