/*
 * Room access that stores session lists and observes the whole session table.
 */
package com.app.features.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.app.features.model.SessionItem

@Dao
interface SessionDao {
  /**
   * Replacing on conflict lets a re-fetched list refresh rows that are already stored.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun addSessionsToDB(sessionItem: List<SessionItem>)

  @Query("SELECT * FROM SessionItem")
  fun getSessionListFromDB(): LiveData<List<SessionItem>>
}
