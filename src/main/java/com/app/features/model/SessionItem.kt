/*
 * Describes one audio session (category, URLs, ordering, flags, duration and info text) as a Room
 * entity, a DynamoDB table item and an Android Parcelable. Every property is a nullable var
 * defaulting to null, so the class also gets a no-argument constructor and setters that mappers
 * can fill. writeToParcel and createFromParcel must stay in lockstep: both walk the fields in the
 * same order with the same encoding, so adding or moving a field means editing both.
 */
package com.app.features.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBNativeBoolean
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable

/**
 * Room names the table after the class because no tableName is given. The DynamoDB attribute names
 * differ from the property names, for example id is stored as MyIndex and free as isFree, and only
 * free is marked as a native DynamoDB boolean.
 */
@Entity
@DynamoDBTable(tableName = "SleepDeeplyTable")
data class SessionItem(
    @PrimaryKey
    @field:DynamoDBHashKey(attributeName = "MyIndex")
    var id: Int? = null,
    @field:DynamoDBAttribute(attributeName = "Category")
    var category: String? = null,
    @field:DynamoDBAttribute(attributeName = "audioFile")
    var audioFileUrl: String? = null,
    @field:DynamoDBAttribute(attributeName = "audioFileName")
    var audioFileName: String? = null,
    @field:DynamoDBAttribute(attributeName = "sessionImage")
    var sessionImageUrl: String? = null,
    @field:DynamoDBAttribute(attributeName = "categoryOrder")
    var categoryOrder: Int? = null,
    @field:DynamoDBAttribute(attributeName = "sessionOrder")
    var sessionOrder: Int? = null,
    @field:DynamoDBAttribute(attributeName = "autoPlay")
    var autoPlay: Boolean? = null,
    @field:DynamoDBAttribute(attributeName = "isFree")
    @field:DynamoDBNativeBoolean
    var free: Boolean? = null,
    @field:DynamoDBAttribute(attributeName = "categoryImageUrl")
    var categoryImageUrl: String? = null,
    @field:DynamoDBAttribute(attributeName = "duration")
    var duration: Float? = null,
    @field:DynamoDBAttribute(attributeName = "sessionInfo")
    var sessionInfo: String? = null
) : Parcelable {

    // All fields joined with a "%%" separator.
    override fun toString(): String {
        // Nulls print as the text null, so id 3 with all else null gives 3%%null%%null and so on
        // across all twelve fields.
        return "$id%%$category%%$audioFileUrl%%" +
                "$audioFileName%%$sessionImageUrl%%" +
                "$categoryOrder%%$sessionOrder%%" +
                "$autoPlay%%$free%%$categoryImageUrl%%$duration%%$sessionInfo";
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable primitives are written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // For id 7 this writes 1 then 7, and for null it writes only 0, so the reader must
            // check the flag before reading a value.
            if (id == null) writeInt(0) else {
                writeInt(1)
                writeInt(id!!)
            }
            // Strings need no flag because writeString accepts null and readString returns it.
            writeString(category)
            writeString(audioFileUrl)
            writeString(audioFileName)
            writeString(sessionImageUrl)
            if (categoryOrder == null) writeInt(0) else {
                writeInt(1)
                writeInt(categoryOrder!!)
            }
            if (sessionOrder == null) writeInt(0) else {
                writeInt(1)
                writeInt(sessionOrder!!)
            }
            if (autoPlay == null) writeInt(0) else {
                writeInt(1)
                // A Boolean is written as an int after its flag, so false writes 1 then 0.
                writeInt(if (autoPlay!!) 1 else 0)
            }
            if (free == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (free!!) 1 else 0)
            }
            writeString(categoryImageUrl)
            if (duration == null) writeInt(0) else {
                writeInt(1)
                writeFloat(duration!!)
            }
            writeString(sessionInfo)
        }
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android uses to rebuild
     * instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<SessionItem> {
        override fun createFromParcel(parcel: Parcel): SessionItem {
            // Arguments are read left to right in write order, and each conditional reads its
            // value only when the flag is nonzero.
            return SessionItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SessionItem?> {
            return arrayOfNulls(size)
        }
    }
}
