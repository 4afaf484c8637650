/*
 * Immutable request body holding an email, a password and an ignoreAchievements integer.
 */
package com.app.features.model

data class SetAchievementBody(
    val email: String,
    val password: String,
    val ignoreAchievements: Int
)
