/*
 * Holds one achievement's display data and makes it Parcelable so Android can pass it in Intents
 * or Bundles. writeToParcel writes the fields in a fixed order, and CREATOR reads them back in
 * that same order, so both must change together.
 */
package com.app.features.model

import android.os.Parcel
import android.os.Parcelable

data class AchievementItem (
        var id: Int,
        var achievementTypeId: Int,
        var name: String,
        var imageSmallUrl: String,
        var imageBigUrl: String,
        var description: String,
        var progress: Int?,
        var progressTitle: String?,
        var status: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AchievementItem> = object : Parcelable.Creator<AchievementItem> {
            // Each read takes the next value written by writeToParcel. The !! calls throw if a
            // non-null String field comes back null.
            override fun createFromParcel(source: Parcel): AchievementItem = AchievementItem(
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString()!!
            )

            override fun newArray(size: Int): Array<AchievementItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(achievementTypeId)
        writeString(name)
        writeString(imageSmallUrl)
        writeString(imageBigUrl)
        writeString(description)
        // Nullable progress is written as a flag: null writes a single 0, while 40 writes 1 then
        // 40, and the reader mirrors this.
        when (progress) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(progress!!)
            }
        }
        writeString(progressTitle)
        writeString(status)
    }
}
