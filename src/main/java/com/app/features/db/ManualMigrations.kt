/*
 * Holds the hand-written schema steps that take the database from version 1 up to 5, each
 * registered in AppDatabase's builders. Every step runs its statements in order inside a try. A
 * failing statement is caught and printed, so the rest of that step is skipped and migrate still
 * returns normally.
 */
package com.app.features.db

import android.database.sqlite.SQLiteException
import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object ManualMigrations {

  val MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
      try {
        // Rows that existed before this step get NULL in the new column.
        database.execSQL("ALTER TABLE `SessionItem` ADD COLUMN `sessionInfo` TEXT DEFAULT NULL")
        database.execSQL("CREATE TABLE IF NOT EXISTS `UserAchievementActivity` (`sessions` INTEGER NOT NULL, `dayStreak` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))")

      } catch (e: SQLiteException) {
        e.printStackTrace()
      }
    }
  }

  val MIGRATION_2_3: Migration = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
      try {
        database.execSQL("ALTER TABLE `ActivitySessionItem` ADD COLUMN `percentListened` INTEGER DEFAULT NULL")
        database.execSQL("ALTER TABLE `UserAchievementActivity` ADD COLUMN `numStreakFreeze` INTEGER DEFAULT NULL")
      } catch (e: SQLiteException) {
        e.printStackTrace()
      }
    }
  }


  val MIGRATION_3_4: Migration = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
      try {
        database.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistItem` (`name` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Seeds a playlist with id 3 so the UPDATE below has a row for existing sessions to point
        // at.
        database.execSQL("INSERT INTO `PlaylistItem` (`name`, `id`) VALUES ('Playlist', 3)")
        // The -1 default only fills rows during the ALTER; the next statement moves every existing
        // row to playlist 3.
        database.execSQL("ALTER TABLE `PlaylistSessionItem` ADD COLUMN `playlistId` INTEGER NOT NULL DEFAULT -1")
        database.execSQL("UPDATE `PlaylistSessionItem` SET `playlistId` = 3")
      } catch (e: SQLiteException) {
        e.printStackTrace()
        Log.e("migration error", e.stackTrace.toString())
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  val MIGRATION_4_5: Migration = object: Migration(4,5) {
    override fun migrate(database: SupportSQLiteDatabase) {
      try {
        database.execSQL("CREATE TABLE IF NOT EXISTS `FavoritesItemDTO` (`id` INTEGER NOT NULL, `externalId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Existing playlists, including the one seeded in MIGRATION_3_4, get externalId 0.
        database.execSQL("ALTER TABLE `PlaylistItem` ADD COLUMN `externalId` INTEGER NOT NULL DEFAULT 0")
      } catch (e: SQLiteException) {
        e.printStackTrace()
        Log.e("migration error", e.stackTrace.toString())
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }
}
