/*
 * Room entity placing one session in a playlist at a given position, also Parcelable. The nested
 * sessionItem is written with its own Parcelable code before the three ints, and the constructor
 * reads them back in that order.
 */
package com.app.features.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PlaylistSessionItem(
        var sessionItem: SessionItem,
        var orderInPlaylist: Int,
        var playlistId: Int
) : Parcelable {

    /**
     * Declared outside the primary constructor, so equals, hashCode and the generated copy ignore
     * it; Room assigns it on insert while it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    constructor(parcel: Parcel) : this(
            sessionItem = SessionItem.CREATOR.createFromParcel(parcel),
            orderInPlaylist = parcel.readInt(),
            playlistId = parcel.readInt()
    ) {
        id = parcel.readInt()
    }

    /**
     * Keeps the id, which the primary constructor can't take; the same sessionItem object is
     * shared, not cloned.
     */
    fun copy(): PlaylistSessionItem = PlaylistSessionItem(sessionItem, orderInPlaylist, playlistId).also {
        it.id = this.id
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sessionItem.writeToParcel(parcel, flags)
        parcel.writeInt(orderInPlaylist)
        parcel.writeInt(playlistId)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaylistSessionItem> {
        override fun createFromParcel(parcel: Parcel): PlaylistSessionItem {
            return PlaylistSessionItem(parcel)
        }

        override fun newArray(size: Int): Array<PlaylistSessionItem?> {
            return arrayOfNulls(size)
        }
    }
}
