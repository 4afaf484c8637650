/*
 * Carries an achievement group, with its progress, streak and nested AchievementItem list, through
 * an Android Parcel. writeToParcel and createFromParcel form a pair: the reader takes values in
 * exactly the order the writer puts them. Adding or reordering a field therefore means changing
 * both methods in step.
 */
package com.app.features.model

import android.os.Parcel
import android.os.Parcelable

data class AchievementGroupItem (
  var id: Int,
  var name: String,
  var imageUrl: String,
  var typeImage: Int?,
  var description: String,
  var progress: Int?,
  var progressTitle: String?,
  var status: String?,
  val dayStreak: Int,
  val lastTimeListened: String?,
  var achievementsList: MutableList<AchievementItem>?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(this.id)
    dest.writeString(this.name)
    dest.writeString(this.imageUrl)
    // Nullable Ints go out as a marker and then the value: typeImage 5 writes 1 then 5, while null
    // writes only 0.
    if (this.typeImage == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(this.typeImage!!)
    }
    dest.writeString(this.description)
    if (this.progress == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(this.progress!!)
    }
    dest.writeString(this.progressTitle)
    dest.writeString(this.status)
    dest.writeInt(dayStreak)
    dest.writeString(lastTimeListened)

    // The list is written as a marker, then its size, then each item, so an empty list writes 1
    // and then 0.
    if (this.achievementsList == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(this.achievementsList!!.size)
      for (achievementItem: AchievementItem? in this.achievementsList!!) {
        dest.writeParcelable(achievementItem, flags)
      }
    }
  }

  companion object CREATOR : Parcelable.Creator<AchievementGroupItem> {
    override fun createFromParcel(parcel: Parcel): AchievementGroupItem {
      val id = parcel.readInt()
      val name = parcel.readString()
      val imageUrl = parcel.readString()
      // Reads the marker first and only then the value, which matches the writer's layout.
      val typeImage = if (parcel.readInt() == 0) null else parcel.readInt()
      val description = parcel.readString()
      val progress =if (parcel.readInt() == 0) null else parcel.readInt()
      val progressTitle = parcel.readString()
      val status = parcel.readString()
      val dayStreak = parcel.readInt()
      val lastTimeListened: String? = parcel.readString()
      var achievementList: MutableList<AchievementItem>? = null
      if (parcel.readInt() == 0) {} else {
        val dataSize = parcel.readInt()
        achievementList = ArrayList(dataSize)
        for (i in 0 until dataSize) {
          // Uses this class's loader to resolve AchievementItem; a null item fails on the !!
          // below.
          val achievementItem = parcel.readParcelable<AchievementItem>(AchievementGroupItem::class.java.classLoader)
          achievementList.add(achievementItem!!)
        }
      }
      // If name, imageUrl or description was written as null, the !! here throws.
      return AchievementGroupItem(id, name!!, imageUrl!!, typeImage, description!!, progress,
        progressTitle, status, dayStreak, lastTimeListened, achievementList)
    }

    override fun newArray(size: Int): Array<AchievementGroupItem?> {
      return arrayOfNulls(size)
    }

  }

}
