/*
 * Checks the app's DAOs against the database from getFakeDatabase. Writes and direct queries run
 * through offMain, because Room rejects queries on the main thread. LiveData results are read with
 * await, which pumps the main looper until a matching value appears. After each test, tearDown
 * clears AppDatabase's static instance.
 */
package com.app.features.db

import com.app.features.model.ActivitySessionItem
import com.app.features.model.DownloadedSessionItem
import com.app.features.model.PlaylistItem
import com.app.features.model.SessionItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseDaoTest {
    /**
     * JUnit builds a new test object for each test method, so each test makes its own lazy call on
     * first use.
     */
    private val db by lazy { AppDatabase.getFakeDatabase(RuntimeEnvironment.getApplication()) }
    private val calm = SessionItem(id = 7, category = "Sleep", audioFileUrl = "https://audio/calm.mp3", free = true, duration = 12.5f)
    /**
     * deep leaves the audio URL, free flag and duration at their defaults, so reading it back
     * checks that defaults survive storage.
     */
    private val deep = SessionItem(id = 8, category = "Sleep", sessionInfo = "50% deeper")

    @After
    fun tearDown() = resetAppDatabase()

    @Test
    fun sessionsAreCachedAndReadBack() {
        offMain { db.SessionDao().addSessionsToDB(listOf(calm, deep)) }
        // This insert reuses id 7. The expected result is two rows, with calm's category now
        // "Relax", so an insert with an existing id replaces that row.
        offMain { db.SessionDao().addSessionsToDB(listOf(calm.copy(category = "Relax"))) }
        // await waits for a non-empty list, because Room fills the LiveData on its own executor.
        val sessions = db.SessionDao().getSessionListFromDB().await { it.isNotEmpty() }
        assertEquals(listOf(calm.copy(category = "Relax"), deep), sessions.sortedBy { it.id })
    }

    @Test
    fun activityIsAddedListedAndRemoved() {
        // The list is fetched before any insert, so one LiveData must reflect both additions and
        // the later removal.
        val list = db.ActivityDao().getActivityList()
        offMain { db.ActivityDao().addSessionToActivity(ActivitySessionItem(calm, 1000L, 80)) }
        offMain { db.ActivityDao().addSessionToActivity(ActivitySessionItem(deep, 2000L)) }
        val items = list.await { it.size == 2 }
        assertEquals(listOf(calm, deep), items.map { it.sessionItem })
        // The two-argument ActivitySessionItem leaves percentListened null, while 80 is stored and
        // read back unchanged.
        assertEquals(listOf(80, null), items.map { it.percentListened })
        // items[0] is calm, as the order checked above shows, so only deep should remain.
        offMain { db.ActivityDao().removeSessionFromActivity(items[0]) }
        assertEquals(listOf(deep), list.await { it.size == 1 }.map { it.sessionItem })
    }

    @Test
    fun downloadsAreRemovedByRowOrBySession() {
        val list = db.DownloadDao().getDownloadList()
        offMain {
            db.DownloadDao().addSessionToDownload(DownloadedSessionItem(calm))
            db.DownloadDao().addSessionToDownload(DownloadedSessionItem(deep))
        }
        val items = list.await { it.size == 2 }
        // The rows were built without ids, so the database assigns positive ids on insert.
        assertTrue(items.all { it.id > 0 })
        // This removes a download by its session content; the call below removes one by its row.
        offMain { db.DownloadDao().removeSessionItemFromDownload(deep) }
        assertEquals(listOf(calm), list.await { it.size == 1 }.map { it.session })
        offMain { db.DownloadDao().removeSessionFromDownload(items.first { it.session == calm }) }
        assertTrue(list.await { it.isEmpty() }.isEmpty())
    }

    @Test
    fun playlistsAreCreatedRenamedAndDeleted() {
        offMain { db.PlaylistListDao().createEmptyPlaylist(PlaylistItem("Night", externalId = 42)) }
        // getPlaylists returns a plain list, so it also runs off the main thread. single() fails
        // unless exactly one playlist exists.
        val created = offMain { db.PlaylistDao().getPlaylists() }.single().playlistItem
        // The database assigns the id, so the expected value borrows created.id, while the name
        // and externalId 42 must come back as stored.
        assertEquals(PlaylistItem("Night", created.id, 42), created)
        offMain { db.PlaylistListDao().renamePlaylist(created.copy(name = "Late night")) }
        assertEquals("Late night", offMain { db.PlaylistDao().getPlaylists() }.single().playlistItem.name)
        offMain { db.PlaylistListDao().deletePlaylist(created) }
        assertTrue(offMain { db.PlaylistDao().getPlaylists() }.isEmpty())
    }
}
