/*
 * Mutable data holder that describes an achievement type by id, name, description and image URL.
 */
package com.app.features.model

data class AchievementTypeResponse(
    var id: Int,
    var name : String,
    var description: String,
    var image_url: String
)
