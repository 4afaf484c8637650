package com.app.features.repository

import com.app.core.functional.Either
import com.app.features.db.AppDatabase
import com.app.features.db.offMain
import com.app.features.model.DeletePlaylistBody
import com.app.features.model.PlaylistBody
import com.app.features.model.PlaylistWithSessionsBody
import com.app.features.model.SessionItem
import com.app.features.model.UserAndAppInfoBody
import com.app.features.service.network.PlaylistService
import com.app.features.util.SessionDataCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaylistRepositoryTest : StandInTest() {
    private val database by lazy { AppDatabase.getDatabase(context) }
    private val repository by lazy { PlaylistRepository.Network(networkHandler, PlaylistService(retrofit), context, database) }
    private val user = UserAndAppInfoBody(LISTENER, PASS, APP)

    private fun playlists() = (repository.getPlayList(user) as Either.Right).b!!.playlists

    @Test
    fun createsRenamesFillsAndDeletesAPlaylist() {
        assertTrue(repository.createPlaylist(PlaylistBody(LISTENER, PASS, APP, "Evening")) is Either.Right)
        val id = playlists().single().id

        assertTrue(repository.updatePlayListName(PlaylistBody(LISTENER, PASS, APP, "Night"), id) is Either.Right)
        assertTrue(repository.updatePlayListSessions(PlaylistWithSessionsBody(LISTENER, PASS, APP, "3,1"), id) is Either.Right)
        assertEquals(listOf("Night" to listOf(3, 1)), playlists().map { it.name to it.toServerPlaylist().sessions })
        assertTrue(repository.updatePlayListName(PlaylistBody(LISTENER, PASS, APP, "Night \"Calm\""), id) is Either.Right)
        assertEquals(listOf("Night \"Calm\""), playlists().map { it.name })

        assertTrue(repository.deletePlayList(DeletePlaylistBody(LISTENER, PASS, APP), id) is Either.Right)
        assertEquals(emptyList<Any>(), playlists())
    }

    @Test
    fun updatesTheFavouritesOnTheServerAndLocally() {
        SessionDataCache.sessions += listOf(SessionItem(id = 1), SessionItem(id = 3))

        val updated = try {
            offMain { repository.updateFavouritesPlayList(PlaylistWithSessionsBody(LISTENER, PASS, APP, "3,1")) }
        } finally {
            SessionDataCache.sessions.clear()
        }

        assertTrue(updated is Either.Right)
        assertEquals(listOf(3, 1), offMain { database.FavoritesDao().getFavorites() }.map { it.externalId })
        assertEquals("3,1", repository.getFavouritesPlayList(user)!!.favorites)
    }
}
