/*
 * Room relation result pairing a playlist with its session rows. It is Parcelable by writing the
 * playlist, then a count, then each item, and it also builds a comma-joined id list.
 */
package com.app.features.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills sessionItems with the PlaylistSessionItem rows whose playlistId equals this
 * playlist's id.
 */
data class PlaylistSessionItemList(@Embedded val playlistItem: PlaylistItem, @Relation(parentColumn = "id", entityColumn = "playlistId") val sessionItems: List<PlaylistSessionItem>) : Parcelable {
    constructor(parcel: Parcel) : this(
            playlistItem = PlaylistItem.CREATOR.createFromParcel(parcel),
            sessionItems = mutableListOf<PlaylistSessionItem>().apply {
                // The count written before the items tells how many to read back.
                val size = parcel.readInt()
                for (x in 0 until size) {
                    add(PlaylistSessionItem.CREATOR.createFromParcel(parcel))
                }
            }
    )

    /**
     * Joins the session ids with commas, then drops the trailing comma: ids 3 and 7 give "3,7",
     * and no items give an empty string.
     */
    fun toExternalIdString(): String {
        var string = ""

        sessionItems.forEach {
            string += "${it.sessionItem.id?.toString()},"
        }
        return string.dropLast(1)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        playlistItem.writeToParcel(parcel, flags)
        parcel.writeInt(sessionItems.size)

        sessionItems.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaylistSessionItemList> {
        override fun createFromParcel(parcel: Parcel): PlaylistSessionItemList {
            return PlaylistSessionItemList(parcel)
        }

        override fun newArray(size: Int): Array<PlaylistSessionItemList?> {
            return arrayOfNulls(size)
        }
    }
}
