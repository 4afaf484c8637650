/*
 * Room entity for achievement counters whose key is fixed at 1, so its table holds at most one
 * row; numStreakFreeze may be null.
 */
package com.app.features.useCase

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class UserAchievementActivity(
    var sessions: Int,
    var dayStreak: Int,
    var seconds: Int,
    var numStreakFreeze: Int?
) {

    @PrimaryKey
    var id = 1
}
