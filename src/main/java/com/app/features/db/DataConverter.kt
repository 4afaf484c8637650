/*
 * Lets Room store SessionItem values in a single text column by writing them as Gson JSON and
 * parsing that JSON back on read.
 */
package com.app.features.db

import androidx.room.TypeConverter
import com.app.features.model.SessionItem
import com.google.gson.Gson

class DataConverter {

  @TypeConverter
  fun fromSessionItemToString(sessionItem: SessionItem?): String = Gson().toJson(sessionItem, SessionItem::class.java)

  @TypeConverter
  fun fromStringToSessionItem(json: String): SessionItem {
    return Gson().fromJson(json, SessionItem::class.java)
  }

}
