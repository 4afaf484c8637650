/*
 * Holds a profile reply: response code, reassignable message, optional user, achievement lists,
 * and freeze counts and flags.
 */
package com.app.features.model

data class GetUserProfileResponse(
    val ResponseCode: Int,
    var Message: String,
    val user: User?,
    val allAchievements : List<AchievementItemResponse>?,
    val allAchievementTypes: List<AchievementTypeResponse>?,
    val freezeNum: Int,
    val lastListenedDate: String?,
    val canAddFreeze: Boolean,
    val dayStreakCanBeSavedWithShare: Boolean,
    val freezeNumUsed: Int,
    val freezeIncreased: Boolean,
)
