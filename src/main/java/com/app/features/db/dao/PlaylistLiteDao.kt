/*
 * Room writes for playlist rows: create, delete and update, each matched by entity.
 */
package com.app.features.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import com.app.features.model.PlaylistItem

@Dao
interface PlaylistLiteDao {
  /**
   * Inserting a playlist whose key already exists throws instead of overwriting it.
   */
  @Insert(onConflict = OnConflictStrategy.ABORT)
  fun createEmptyPlaylist(playlistItem: PlaylistItem)

  @Delete
  fun deletePlaylist(playlistItem: PlaylistItem)

  @Update
  fun renamePlaylist(renamedPlaylist: PlaylistItem)
}
