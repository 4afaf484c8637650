/*
 * Mutable data holder for one achievement record, with a numeric value and two image URLs.
 */
package com.app.features.model

data class AchievementItemResponse (
    var id: Int,
    var achievement_type_id: Int,
    var name: String,
    var description: String,
    var value: Int,
    var image_small_url : String,
    var image_big_url: String
)
