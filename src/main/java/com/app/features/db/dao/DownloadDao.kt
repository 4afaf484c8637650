/*
 * Room DAO for the downloaded-sessions table. Rows are written, deleted either by entity or by a
 * session match, and the whole list is observed as LiveData that emits again whenever the table
 * changes.
 */
package com.app.features.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.app.features.model.DownloadedSessionItem
import com.app.features.model.SessionItem

@Dao
interface DownloadDao {
  /**
   * REPLACE overwrites a row that has the same primary key instead of failing.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun addSessionToDownload(sessionItem: DownloadedSessionItem)

  @Delete
  fun removeSessionFromDownload(sessionItem: DownloadedSessionItem)

  /**
   * LIKE without wildcards acts as a match that ignores ASCII case, and any % or _ in the bound
   * value widens the match.
   */
  @Query("DELETE FROM DownloadedSessionItem WHERE session LIKE :sessionItem")
  fun removeSessionItemFromDownload(sessionItem: SessionItem)

  @Query("SELECT * FROM DownloadedSessionItem")
  fun getDownloadList(): LiveData<List<DownloadedSessionItem>>
}
