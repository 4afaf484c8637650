/*
 * Response returned after adding a user session, bundling the user, the achievements, the day
 * streak, the listened count and the freeze counters; none of its fields has a default.
 */
package com.app.features.model

data class AddUserSessionResponse(
    val ResponseCode: Int,
    val Message: String,
    val soundUser: SoundUser,
    val achievements: List<AchievementListened>,
    val dayStreak: Int,
    val listenedCount: Int,
    val freezeNum: Int,
    val freezeNumUsed: Int,
    val freezeIncreased: Boolean
)
