/*
 * Turns a comma-separated string of session ids into FavoritesItems, keeping only ids that match a
 * session in SessionDataCache.sessions.
 */
package com.app.features.model

import com.app.features.util.SessionDataCache
import com.google.gson.annotations.SerializedName

data class FavoritesResponse(
    @SerializedName("ResponseCode")
    val responseCode: Int,
    @SerializedName("Message")
    val message: String,
    val favorites: String,
) {
    fun toFavoritesItemList() : List<FavoritesItem> {
        // An empty piece, as in "3,,5", gives an empty list, while a non-numeric piece makes toInt
        // throw. For example, "3,5" with only session 5 cached yields one item.
        return favorites.split(',')
            .takeIf { !it.contains("")  }
            ?.map { it.toInt() }
            ?.filter { externalId ->  SessionDataCache.sessions.any { it.id == externalId } }
            ?.map { externalId ->
                FavoritesItem(session = SessionDataCache.sessions.first { it.id ==  externalId })
            } ?: emptyList()
    }
}
