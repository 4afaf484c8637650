/*
 * Wraps a single achievement id, which may be null.
 */
package com.app.features.model

data class AchievementResponse(
        val id: Int?
)
