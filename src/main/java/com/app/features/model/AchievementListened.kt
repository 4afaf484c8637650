/*
 * Read-only data holder with the same fields as AchievementItemResponse, all of them non-null.
 */
package com.app.features.model

data class AchievementListened (
    val id: Int,
    val achievement_type_id: Int,
    val name :String,
    val description : String,
    val value: Int,
    val image_small_url: String,
    val image_big_url: String
)
