/*
 * Describes a row of the DynamoDB table YoutubeVideos, keyed by videoId, which can also pass
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must keep
 * the same field order: flag and id, name, flag and order, url. Every property is a nullable var
 * defaulting to null, which gives a no-argument constructor.
 */
package com.app.features.model

import android.os.Parcel
import android.os.Parcelable
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable

@DynamoDBTable(tableName = "YoutubeVideos")

data class YoutubeItem(
    @DynamoDBHashKey(attributeName = "videoId")
    var videoId: Int? = null,
    @DynamoDBAttribute(attributeName = "videoName")
    var videoName: String? = null,
    @DynamoDBAttribute(attributeName = "videoOrder")
    var videoOrder: Int? = null,
    @DynamoDBAttribute(attributeName = "videoUrl")
    var videoUrl: String? = null
) : Parcelable {

    // Nullable ints are written as a presence flag (0 or 1) followed by the value when present
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A local copy lets the null check smart-cast the mutable property to Int.
        val videoId = videoId
        if (videoId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(videoId)
        }
        // A null name is written and later read back as null.
        dest.writeString(videoName)
        val videoOrder = videoOrder
        if (videoOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(videoOrder)
        }
        dest.writeString(videoUrl)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<YoutubeItem> {
        override fun createFromParcel(parcel: Parcel): YoutubeItem {
            // Reads in write order; a written 1, 7 gives videoId 7, while a written 0 gives null
            // and reads no value.
            return YoutubeItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<YoutubeItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YoutubeItem> = Creator()
    }
}
