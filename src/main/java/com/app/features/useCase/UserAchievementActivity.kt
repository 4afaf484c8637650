package com.app.features.useCase

data class UserAchievementActivity(
    var sessions: Int,
    var dayStreak: Int,
    var seconds: Int,
    var numStreakFreeze: Int?
) {

    var id = 1
}
