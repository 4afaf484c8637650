/*
 * Room entity that keeps a favorite as a generated row id plus an external session id.
 * toFavoritesItem rebuilds a FavoritesItem by looking that id up in SessionDataCache.sessions. The
 * Parcelable members write and read both ints in one fixed order.
 */
package com.app.features.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.app.features.util.SessionDataCache

@Entity
data class FavoritesItemDTO(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    val externalId: Int
) : Parcelable {

    fun toFavoritesItem() : FavoritesItem? {
        // Returns null when no cached session has this id, so stored favorites resolve only
        // against sessions already in the cache.
        val session = SessionDataCache.sessions.find { it.id == externalId }?.let { it } ?: return null
        // The rebuilt item gets id 0 rather than this row id.
        return FavoritesItem(session = session)
    }

    companion object CREATOR : Parcelable.Creator<FavoritesItemDTO> {
        override fun createFromParcel(parcel: Parcel): FavoritesItemDTO {
            return FavoritesItemDTO(parcel)
        }

        override fun newArray(size: Int): Array<FavoritesItemDTO?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        externalId = parcel.readInt(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(externalId)
    }
}
