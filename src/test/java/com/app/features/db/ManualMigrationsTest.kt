/*
 * Checks that a version-1 file named "harmony-database" is migrated by Room without losing its
 * rows. The test creates four version-1 tables by hand, adds one row of session data to each, and
 * marks the file as version 1. It then opens the file through AppDatabase.getDatabase so that the
 * migrations run. Each DAO must return the old data in its new shape, and tables absent from
 * version 1 must be usable.
 */
package com.app.features.db

import android.database.sqlite.SQLiteDatabase
import com.app.features.model.ActivitySessionItem
import com.app.features.model.PlaylistItem
import com.app.features.model.PlaylistSessionItem
import com.app.features.model.PlaylistSessionItemList
import com.app.features.model.SessionItem
import com.app.features.useCase.UserAchievementActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ManualMigrationsTest {
    @After
    fun tearDown() = resetAppDatabase()

    @Test
    fun version1DatabaseIsMigratedToVersion5KeepingItsData() {
        val context = RuntimeEnvironment.getApplication()
        val calm = SessionItem(id = 7, category = "Sleep", audioFileUrl = "https://audio/calm.mp3", free = true)
        // The version-1 JSON columns hold DataConverter's text, so the migrated rows must decode
        // back to calm.
        val json = DataConverter().fromSessionItemToString(calm)
        // The version-1 schema the migrations start from.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("harmony-database").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE `SessionItem` (`id` INTEGER, `category` TEXT, `audioFileUrl` TEXT, `audioFileName` TEXT, `sessionImageUrl` TEXT, `categoryOrder` INTEGER, `sessionOrder` INTEGER, `autoPlay` INTEGER, `free` INTEGER, `categoryImageUrl` TEXT, `duration` REAL, PRIMARY KEY(`id`))")
            it.execSQL("CREATE TABLE `DownloadedSessionItem` (`session` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            it.execSQL("CREATE TABLE `PlaylistSessionItem` (`sessionItem` TEXT NOT NULL, `orderInPlaylist` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            it.execSQL("CREATE TABLE `ActivitySessionItem` (`sessionItem` TEXT NOT NULL, `timePlayed` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            it.execSQL("INSERT INTO `SessionItem` (`id`, `category`, `audioFileUrl`, `free`) VALUES (7, 'Sleep', 'https://audio/calm.mp3', 1)")
            it.execSQL("INSERT INTO `DownloadedSessionItem` (`session`) VALUES (?)", arrayOf(json))
            it.execSQL("INSERT INTO `PlaylistSessionItem` (`sessionItem`, `orderInPlaylist`) VALUES (?, 0)", arrayOf(json))
            it.execSQL("INSERT INTO `ActivitySessionItem` (`sessionItem`, `timePlayed`) VALUES (?, 1000)", arrayOf(json))
            // Setting the SQLite user_version to 1 marks the starting schema. use closes the file
            // before Room opens it.
            it.version = 1
        }

        // getDatabase is used rather than the fake database, so the hand-built file and its
        // migrations are exercised.
        val db = AppDatabase.getDatabase(context)

        // The old playlist row is expected inside a playlist created by migration, named
        // "Playlist" with id 3, still at order 0.
        assertEquals(listOf(PlaylistSessionItemList(PlaylistItem("Playlist", 3), listOf(PlaylistSessionItem(calm, 0, 3)))),
            offMain { db.PlaylistDao().getPlaylists() })
        // The migrated activity row gains percentListened, which is null for old data, and keeps
        // timePlayed 1000.
        assertEquals(listOf(ActivitySessionItem(calm, 1000L, null)), db.ActivityDao().getActivityList().await())
        assertEquals(listOf(calm), db.DownloadDao().getDownloadList().await().map { it.session })
        assertEquals(listOf(calm), db.SessionDao().getSessionListFromDB().await())
        // No favorites plus the 3 seconds from the single achievement row give 3, so the favorites
        // and achievement tables must both exist after migration.
        assertEquals(3, offMain {
            db.UserAchievementActivityDao().addUserAchievementActivity(UserAchievementActivity(1, 2, 3, null))
            db.FavoritesDao().getFavorites().size + db.UserAchievementActivityDao().getSeconds()
        })
    }
}
