/*
 * Queries playlists in PlaylistItem and their sessions in PlaylistSessionItem, which are linked
 * through playlistId.
 */
package com.app.features.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.app.features.model.PlaylistSessionItem
import com.app.features.model.PlaylistSessionItemList

@Dao
interface PlaylistDao {

  /**
   * Gives the next free id, one above the largest. With ids 3 and 7 it yields 8, and on an empty
   * table COALESCE makes it 1.
   */
  @Query("SELECT COALESCE(MAX(id), 0) + 1 FROM PlaylistItem")
  fun getMaxId(): LiveData<List<Int>>

  @Query("SELECT DISTINCT id, name, externalId FROM PlaylistItem")
  fun getPlaylists(): List<PlaylistSessionItemList>

  /**
   * ABORT makes a clashing primary key throw instead of overwriting; on success it returns the new
   * row id.
   */
  @Insert(onConflict = OnConflictStrategy.ABORT)
  fun addSessionToPlaylist(playlistSessionItem: PlaylistSessionItem): Long

  @Update
  fun updateSessionInPlaylist(playlistSessionItem: PlaylistSessionItem)

  @Query("SELECT * FROM PlaylistSessionItem WHERE playlistId = :id")
  fun getPlaylistSessionsById(id: Int): LiveData<List<PlaylistSessionItem>>

  @Delete
  fun removeSessionFromPlaylist(playlistSessionItem: PlaylistSessionItem)

}
