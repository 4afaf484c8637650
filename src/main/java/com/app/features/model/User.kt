/*
 * Immutable user record with listening totals, streak and freeze counters, subscription end and
 * achievements; the Gson annotation binds the JSON key ignore_achievements to ignoreAchievements.
 */
package com.app.features.model

import com.google.gson.annotations.SerializedName

data class User(
    val id: Int,
    val email: String,
    val seconds_listened: Int,
    val max_day_streak: Int,
    val day_streak: Int,
    val subscriptionEndDate: String,
    val sessions_listened_count: Int,
    val freeze_num: Int,
    val freeze_last_date: String?,
    val achievement_ids: List<AchievementResponse>?,
    val dayStreakCanBeSavedWithShare: Boolean,

    @SerializedName("ignore_achievements")
    val ignoreAchievements: Int
) {
}
