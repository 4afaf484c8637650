/*
 * Declares the Room database over seven entity tables at schema version 5, with fields of type
 * SessionItem stored through DataConverter, and hands out one shared AppDatabase through the
 * companion. Callers get a database from getDatabase, or from getFakeDatabase for an in-memory
 * one, and then reach tables only through the DAO getters. Both factories write the same INSTANCE
 * field, so whichever is called first fixes the database that every later call of either returns.
 */
package com.app.features.db

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.app.features.db.dao.ActivityDao
import com.app.features.db.dao.DownloadDao
import com.app.features.db.dao.FavoritesDao
import com.app.features.db.dao.PlaylistDao
import com.app.features.db.dao.PlaylistLiteDao
import com.app.features.db.dao.SessionDao
import com.app.features.db.dao.UserAchievementActivityDao
import com.app.features.model.ActivitySessionItem
import com.app.features.model.FavoritesItemDTO
import com.app.features.model.PlaylistItem
import com.app.features.model.PlaylistSessionItem
import com.app.features.model.SessionItem
import com.app.features.model.DownloadedSessionItem
import com.app.features.useCase.UserAchievementActivity

@Database(
  entities = [SessionItem::class, DownloadedSessionItem::class, PlaylistSessionItem::class,
    ActivitySessionItem::class, UserAchievementActivity::class, PlaylistItem::class, FavoritesItemDTO::class],version = 5
)
@TypeConverters(DataConverter::class)
abstract class AppDatabase : RoomDatabase() {
  abstract fun SessionDao(): SessionDao
  abstract fun PlaylistDao(): PlaylistDao
  abstract fun PlaylistListDao(): PlaylistLiteDao
  abstract fun DownloadDao(): DownloadDao
  abstract fun ActivityDao(): ActivityDao
  abstract fun UserAchievementActivityDao(): UserAchievementActivityDao
  abstract fun FavoritesDao(): FavoritesDao

  companion object {
    /**
     * Volatile so a value set inside the synchronized block is seen by threads that read it
     * outside the lock.
     */
    @Volatile
    private var INSTANCE: AppDatabase? = null

    fun getDatabase(context: Context): AppDatabase {
      return INSTANCE ?: synchronized(this) {
        // Room applies the registered migrations one after another, so a version 2 file runs 2 to
        // 3, 3 to 4, then 4 to 5 before it opens at version 5.
        val instance = Room.databaseBuilder(
          context.applicationContext,
          AppDatabase::class.java,
          "harmony-database"
        ).addMigrations(ManualMigrations.MIGRATION_1_2,ManualMigrations.MIGRATION_2_3
            ,ManualMigrations.MIGRATION_3_4, ManualMigrations.MIGRATION_4_5)
          .build()
        INSTANCE = instance
        instance
      }
    }

    fun getFakeDatabase(context: Context): AppDatabase {
      return INSTANCE ?: synchronized(this) {
        // Builds a database that lives only in memory and is lost when closed, yet stores it in
        // the same INSTANCE that getDatabase uses.
        val instance = Room.inMemoryDatabaseBuilder(context.applicationContext, AppDatabase::class.java)
          .addMigrations(ManualMigrations.MIGRATION_1_2,ManualMigrations.MIGRATION_2_3,
            ManualMigrations.MIGRATION_3_4, ManualMigrations.MIGRATION_4_5)
          .build()
        INSTANCE = instance
        instance
      }
    }

    /**
     * Looks up this process's own entry among the running app processes and returns true only when
     * its name equals the package name; if no entry matches, it returns false.
     */
    private fun checkIfDatabaseAccessedBySingleProcess(context: Context): Boolean {
      val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      for (processInfo in manager.runningAppProcesses) {
        if (processInfo.pid == Process.myPid()) {
          return processInfo.processName == context.packageName
        }
      }
      return false
    }
  }
}
