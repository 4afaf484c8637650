/*
 * Mirrors the server's playlists into the local database. It fetches playlists with the stored
 * credentials, then works against one snapshot of local playlists: it creates or renames
 * playlists, inserts missing sessions, and removes sessions and playlists the server lacks.
 * Sessions are inserted only when found in SessionDataCache. The result is signalled through a
 * StateFlow that turns true after a full pass, while the returned Either is always Right.
 */
package com.app.features.useCase

import android.content.Context
import com.app.HarmonyApplication
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.core.interactor.UseCase.None
import com.app.features.model.PlaylistItem
import com.app.features.model.PlaylistSessionItem
import com.app.features.model.UserAndAppInfoBody
import com.app.features.repository.PlaylistRepository
import com.app.features.repository.SessionsRepository
import com.app.features.util.AppPreferences
import com.app.features.util.SessionDataCache
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject

class CachePlaylistsFromServerUseCase @Inject constructor(
    private val playlistRepository: PlaylistRepository.Network,
    private val sessionsRepositoryLocal: SessionsRepository.Database,
    @ApplicationContext val appContext: Context
) : UseCase<Flow<Boolean>, None>() {
    override suspend fun run(params: None): Either<Failure, Flow<Boolean>> {
        // Starts false and is set true only at the end of a successful sync, so a failed fetch, a
        // failed local read or a null server pair leaves it false.
        val updated = MutableStateFlow(false)
        // A missing email or password is sent as an empty string, and the results of both folds
        // are discarded, so a failure only shows as the flow staying false.
        playlistRepository.getPlayList(
            UserAndAppInfoBody(
                AppPreferences.email ?: "",
                AppPreferences.pass ?: "",
                HarmonyApplication.appName
            )
        ).fold({
        }, { playlistsPair ->
            playlistsPair?.let {
                // This single read is the snapshot used for matching, session filtering and both
                // deletion passes below, and later writes do not update it.
                sessionsRepositoryLocal.getPlaylists()
                    .fold({
                    }, { localPlaylists ->
                        val serverPlaylists = it.playlists.map { it.toServerPlaylist() }

                        serverPlaylists.forEach { serverPlaylist ->
                            if (localPlaylists.filter { it.playlistItem.externalId == serverPlaylist.id }.size == 0) {
                                //if playlist not exist -> just create it with sessions
                                sessionsRepositoryLocal.createEmptyPlaylist(
                                    PlaylistItem(
                                        serverPlaylist.name,
                                        externalId = serverPlaylist.id
                                    )
                                )
                            } else {
                                val local =
                                    localPlaylists.firstOrNull { it.playlistItem.externalId == serverPlaylist.id }
                                local?.let { playlist ->
                                    if (playlist.playlistItem.name != serverPlaylist.name) {
                                        // The snapshot item is changed in place before
                                        // renamePlaylist, so the item that is passed carries the
                                        // server name.
                                        playlist.playlistItem.name = serverPlaylist.name

                                        sessionsRepositoryLocal.renamePlaylist(playlist.playlistItem)
                                    }
                                }
                            }
                            // read again, once: a playlist created above is not in localPlaylists
                            val target by lazy {
                                // Evaluated at most once per server playlist, and only when a
                                // cached session needs inserting; if the reread fails it falls
                                // back to the old snapshot, where a playlist created above is
                                // absent, so nothing is inserted.
                                sessionsRepositoryLocal.getPlaylists().fold({ localPlaylists }, { it })
                                    .firstOrNull { it.playlistItem.externalId == serverPlaylist.id }
                            }
                            // Keeps server session ids that are absent from the snapshot playlist,
                            // so for a playlist just created every id passes. The index is the
                            // position in this filtered list, not in server order: server [5, 7,
                            // 9] with 7 already local gives 5 at 0 and 9 at 1.
                            serverPlaylist.sessions.filter { sessionId ->
                                localPlaylists.firstOrNull { it.playlistItem.externalId == serverPlaylist.id }?.sessionItems?.firstOrNull { it.sessionItem.id == sessionId } == null
                            }.forEachIndexed { index, sessionId ->
                                val session =
                                    SessionDataCache.sessions.firstOrNull { it.id == sessionId }
                                // Ids not found in SessionDataCache are skipped without error.
                                session?.let {
                                    target
                                        ?.let { localPlaylist ->
                                            localPlaylist.playlistItem?.let {
                                                sessionsRepositoryLocal.insertInPlaylist(
                                                    PlaylistSessionItem(
                                                        session,
                                                        index,
                                                        it.id
                                                    )
                                                )
                                            }
                                        }
                                }

                            }
                        }

                        // drop local sessions that the server playlist no longer contains
                        localPlaylists.forEach { localPlaylist ->
                            serverPlaylists.firstOrNull { it.id == localPlaylist.playlistItem.externalId }
                                ?.let { serverPlaylist ->
                                    localPlaylist.sessionItems.orEmpty().filter {
                                        // Compares against the snapshot, so sessions inserted
                                        // above are not considered here.
                                        !serverPlaylist.sessions.contains(it.sessionItem.id)
                                    }.forEach {
                                        sessionsRepositoryLocal.deleteFromPlaylist(it)
                                    }
                                }
                        }

                        // drop local playlists that are missing on the server
                        localPlaylists.forEach { localPlaylist ->
                            if (it.playlists.firstOrNull { p ->
                                    p.id == localPlaylist.playlistItem.externalId
                                } == null) {
                                // Any snapshot playlist whose externalId matches no server
                                // playlist id is deleted.
                                sessionsRepositoryLocal.deletePlaylist(localPlaylist.playlistItem)
                            }
                        }

                        updated.value = true
                        Either.Right(None())

                    })
            } ?: run {
                // This Left is discarded by the surrounding fold and never reaches the caller.
                Either.Left(Failure.ServerError)

            }
        })

        return Either.Right(updated)
    }
}
