/*
 * Room access to ActivitySessionItem rows: insert-or-replace, delete by entity, and a full-table
 * list that re-emits whenever the table changes.
 */
package com.app.features.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.app.features.model.ActivitySessionItem

@Dao
interface ActivityDao {
  /**
   * On a primary-key clash, the existing row is overwritten instead of failing.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun addSessionToActivity(activitySessionItem: ActivitySessionItem)

  @Delete
  fun removeSessionFromActivity(activitySessionItem: ActivitySessionItem)

  @Query("SELECT * FROM ActivitySessionItem")
  fun getActivityList(): LiveData<List<ActivitySessionItem>>
}
