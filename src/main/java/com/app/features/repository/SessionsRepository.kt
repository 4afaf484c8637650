/*
 * Gives the app one place to read and change its locally stored sessions, playlists, activity and
 * downloads, and to load the full session list from the media service. IDatabase is implemented by
 * Database, which forwards each call to a DAO of the injected AppDatabase and wraps the outcome in
 * Either.Right. INetworkDatabase is implemented by NetworkDatabase, which checks connectivity
 * first. When online it fetches the sessions and writes them into the local session table, so a
 * later offline call can serve them from there.
 */
package com.app.features.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.core.interactor.UseCase
import com.app.core.platform.NetworkHandler
import com.app.features.db.AppDatabase
import com.app.features.model.ActivitySessionItem
import com.app.features.model.DownloadedSessionItem
import com.app.features.model.PlaylistItem
import com.app.features.model.PlaylistSessionItem
import com.app.features.model.PlaylistSessionItemList
import com.app.features.model.SessionItem
import com.app.features.service.network.MediaService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

interface SessionsRepository {
    /**
     * Reads return either LiveData that the caller observes or, for getPlaylists, a plain list.
     * Writes return UseCase.None on success, so use cases can treat every operation as an Either.
     */
    interface IDatabase {
        fun getPlaylistSessionsById(id: Int): Either<Failure, LiveData<List<PlaylistSessionItem>>>
        fun getPlaylists(): Either<Failure, List<PlaylistSessionItemList>>
        fun createEmptyPlaylist(playlistItem: PlaylistItem): Either<Failure, UseCase.None>
        fun deletePlaylist(playlistItem: PlaylistItem): Either<Failure, UseCase.None>
        fun renamePlaylist(playlistItem: PlaylistItem): Either<Failure, UseCase.None>
        fun insertInPlaylist(playlistSessionItem: PlaylistSessionItem):Either<Failure, UseCase.None>
        fun updateInPlaylist(playlistSessionItem: PlaylistSessionItem) : Either<Failure, UseCase.None>
        fun deleteFromPlaylist(playlistSessionItem: PlaylistSessionItem):Either<Failure, UseCase.None>
        fun insertInActivity(activitySessionItem: ActivitySessionItem):Either<Failure, UseCase.None>
        fun getActivity(): Either<Failure, LiveData<List<ActivitySessionItem>>>
        fun getDownloads(): Either<Failure, LiveData<List<DownloadedSessionItem>>>
        fun insertSessionInDownloads(sessionItem: DownloadedSessionItem):Either<Failure, UseCase.None>
        fun deleteSessionFromDownloads(sessionItem: DownloadedSessionItem):Either<Failure, UseCase.None>
        fun deleteSessionItemFromDownloads(sessionItem: SessionItem):Either<Failure, UseCase.None>
        fun getMaxId(): Either<Failure, LiveData<List<Int>>>

    }
    /**
     * Has a single read, and whether it touches the network or the local cache is decided inside
     * the implementation, not by the caller.
     */
    interface INetworkDatabase {
        fun getAllSessions(): Either<Failure, LiveData<List<SessionItem>>>
    }

    /**
     * None of these methods catches anything, so every override returns Either.Right. A DAO
     * exception reaches the caller as a thrown exception, not as an Either.Left.
     */
    class Database @Inject constructor(@ApplicationContext
                                       private val context: Context,
                                       private val appDatabase: AppDatabase) :
            IDatabase {
        /**
         * The LiveData comes straight from the DAO, so observers receive the playlist's session
         * rows again whenever that DAO emits a new value.
         */
        override fun getPlaylistSessionsById(id: Int): Either<Failure, LiveData<List<PlaylistSessionItem>>> {
            return Either.Right(appDatabase.PlaylistDao().getPlaylistSessionsById(id))
        }

        /**
         * Unlike the other reads, this hands back a List rather than LiveData, so the caller gets
         * one snapshot taken at call time.
         */
        override fun getPlaylists(): Either<Failure, List<PlaylistSessionItemList>> {
            return Either.Right(appDatabase.PlaylistDao().getPlaylists())
        }

        /**
         * Playlist create, rename and delete go through PlaylistListDao. Adding, updating,
         * removing and reading the sessions inside a playlist go through PlaylistDao.
         */
        override fun createEmptyPlaylist(playlistItem:PlaylistItem): Either<Failure, UseCase.None> {
            appDatabase.PlaylistListDao().createEmptyPlaylist(playlistItem)
            return Either.Right(UseCase.None())
        }
        override fun renamePlaylist(playlistItem:PlaylistItem): Either<Failure, UseCase.None> {
            appDatabase.PlaylistListDao().renamePlaylist(playlistItem)
            return Either.Right(UseCase.None())
        }

        override fun deletePlaylist(playlistItem:PlaylistItem): Either<Failure, UseCase.None> {
            appDatabase.PlaylistListDao().deletePlaylist(playlistItem)
            return Either.Right(UseCase.None())
        }

        override fun insertInPlaylist(playlistSessionItem: PlaylistSessionItem): Either<Failure, UseCase.None> {
            appDatabase.PlaylistDao().addSessionToPlaylist(playlistSessionItem)
            return Either.Right(UseCase.None())
        }
        override fun updateInPlaylist(playlistSessionItem: PlaylistSessionItem): Either<Failure, UseCase.None> {
            appDatabase.PlaylistDao().updateSessionInPlaylist(playlistSessionItem)
            return Either.Right(UseCase.None())
        }

        override fun deleteFromPlaylist(playlistSessionItem: PlaylistSessionItem): Either<Failure, UseCase.None> {
            appDatabase.PlaylistDao().removeSessionFromPlaylist(playlistSessionItem)
            return Either.Right(UseCase.None())
        }

        override fun insertInActivity(activitySessionItem: ActivitySessionItem): Either<Failure, UseCase.None> {
            appDatabase.ActivityDao().addSessionToActivity(activitySessionItem)
            return Either.Right(UseCase.None())
        }

        override fun getActivity() =
                Either.Right(appDatabase.ActivityDao().getActivityList())

        override fun getDownloads()=
                Either.Right(appDatabase.DownloadDao().getDownloadList())

        override fun insertSessionInDownloads(sessionItem: DownloadedSessionItem): Either<Failure, UseCase.None> {
            appDatabase.DownloadDao().addSessionToDownload(sessionItem)
            return Either.Right(UseCase.None())
        }

        override fun deleteSessionFromDownloads(sessionItem: DownloadedSessionItem): Either<Failure, UseCase.None> {
            appDatabase.DownloadDao().removeSessionFromDownload(sessionItem)
            return Either.Right(UseCase.None())
        }

        /**
         * DownloadDao offers two removal routes: the previous method takes a
         * DownloadedSessionItem, and this one a plain SessionItem. A caller holding only a
         * SessionItem therefore does not need to build a DownloadedSessionItem first.
         */
        override fun deleteSessionItemFromDownloads(sessionItem: SessionItem): Either<Failure, UseCase.None> {
            appDatabase.DownloadDao().removeSessionItemFromDownload(sessionItem)
            return Either.Right(UseCase.None())
        }

        /**
         * The LiveData list of integers from PlaylistDao is passed through unchanged; nothing here
         * reduces it to a single number.
         */
        override fun getMaxId()=
                Either.Right(appDatabase.PlaylistDao().getMaxId())


    }

    /**
     * Unlike Database, this class does not use an injected AppDatabase. Both branches obtain the
     * database through AppDatabase.getDatabase(context), which is why the application context is
     * kept.
     */
    class NetworkDatabase @Inject constructor(
            @ApplicationContext private val context: Context,
            private val networkHandler: NetworkHandler, private val mediaService: MediaService) :
            INetworkDatabase {

        // Online: fetch from the service and cache in the local DB; offline: read the cached sessions.
        override fun getAllSessions() = when (networkHandler.isConnected) {
            true -> try {
                // A failure in this fetch or in the cache write below lands in the catch. A local
                // write error is therefore also reported as Failure.NetworkConnection, and no
                // cached list is returned on this path.
                val r = mediaService.scanAllSessions()
                AppDatabase.getDatabase(context).SessionDao().addSessionsToDB(r)
                // Wrapping the fetched list in MutableLiveData gives the online branch the same
                // LiveData type as the offline branch. The value is set once and is not updated
                // afterwards.
                Either.Right(MutableLiveData(r))
            } catch (e: Exception) {
                Either.Left(Failure.NetworkConnection)
            }
            // The contents depend entirely on what earlier successful online calls stored through
            // addSessionsToDB.
            false -> Either.Right(AppDatabase.getDatabase(context).SessionDao().getSessionListFromDB())
        }

    }


}
