/*
 * Reads and writes the FavoritesItemDTO table: inserts replace any row with the same primary key,
 * reads return every row, and clearing deletes them all.
 */
package com.app.features.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.app.features.model.FavoritesItemDTO

@Dao
interface FavoritesDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertFavorites(item: FavoritesItemDTO)

  @Query("SELECT * FROM FavoritesItemDTO")
  fun getFavorites(): List<FavoritesItemDTO>

  @Query("DELETE FROM FavoritesItemDTO")
  fun clearFavorites()

}
