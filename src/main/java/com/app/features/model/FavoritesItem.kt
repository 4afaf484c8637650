/*
 * Wraps a cached session with a local id and makes it Parcelable, writing the id and then the
 * session's own parcel data; toFavoritesItemDTO reduces it to just the session id.
 */
package com.app.features.model

import android.os.Parcel
import android.os.Parcelable

data class FavoritesItem(
    var id: Int = 0,
    val session: SessionItem
) : Parcelable {

    /**
     * A null session id becomes externalId 0, and the DTO's row id stays 0 so Room can generate
     * it.
     */
    fun toFavoritesItemDTO() = FavoritesItemDTO(externalId = session.id ?: 0)

    companion object CREATOR : Parcelable.Creator<FavoritesItem> {
        override fun createFromParcel(parcel: Parcel): FavoritesItem {
            return FavoritesItem(parcel)
        }

        override fun newArray(size: Int): Array<FavoritesItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in the same order writeToParcel writes: the int id first, then the session's fields.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        session = SessionItem.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        session.writeToParcel(parcel, flags)
    }
}
