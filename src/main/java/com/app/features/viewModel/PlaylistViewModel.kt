/*
 * Holds the state of one playlist screen and turns user actions into use-case calls that update
 * the local database and the server. The playlistInfo and playlist LiveData are the shared state:
 * reading methods fill them from use-case results, editing methods read them to build the full
 * list sent to the server, and several of them do nothing or throw when that state has not been
 * set yet. Listening results go to the server as session and seconds reports and to the local
 * activity and download stores. Achievements become system notifications that reopen MainActivity
 * carrying the achievement.
 */
package com.app.features.viewModel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.app.R
import com.app.core.interactor.UseCase
import com.app.core.platform.BaseViewModel
import com.app.features.model.AchievementItem
import com.app.features.model.ActivitySessionItem
import com.app.features.model.AddSecondsBody
import com.app.features.model.AddSessionBody
import com.app.features.model.AddUserSessionResponse
import com.app.features.model.DownloadedSessionItem
import com.app.features.model.PlaylistItem
import com.app.features.model.PlaylistSessionItem
import com.app.features.model.PlaylistSessionItemList
import com.app.features.model.SessionItem
import com.app.features.useCase.AddSessionListenedUseCase
import com.app.features.useCase.AddUserSecondsListenUseCase
import com.app.features.useCase.DeletePlaylistFromServer
import com.app.features.useCase.DeletePlaylistUseCase
import com.app.features.useCase.DeleteSessionFromPlaylistUseCase
import com.app.features.useCase.GetAllPlaylistsUseCase
import com.app.features.useCase.GetAllSessionsUseCase
import com.app.features.useCase.GetPlaylistSessionsByIdUseCase
import com.app.features.useCase.GetPlaylistUseCase
import com.app.features.useCase.InsertSessionInActivityUseCase
import com.app.features.useCase.InsertSessionInDownloadsUseCase
import com.app.features.useCase.InsertSessionInPlaylistUseCase
import com.app.features.useCase.RenamePlaylistUseCase
import com.app.features.useCase.UpdatePlaylistNameUseCase
import com.app.features.useCase.UpdatePlaylistNameUseCaseParams
import com.app.features.useCase.UpdatePlaylistSessionsToServerUseCase
import com.app.features.useCase.UpdateSessionInPlaylistUseCase
import com.app.features.useCase.UpdateUserAchievementDayStreakUseCase
import com.app.features.useCase.UpdateUserAchievementSecondsListenedUseCase
import com.app.features.useCase.UpdateUserAchievementSessionsUseCase
import com.app.features.util.AppPreferences
import com.app.features.view.activity.MainActivity

import dagger.hilt.android.qualifiers.ApplicationContext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

/**
 * Use cases and the application context are injected; no Activity is kept, so the notification
 * code works from the application context.
 */
class PlaylistViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getPlaylistUseCase: GetPlaylistUseCase,
    private val getSessionsUseCase: GetAllSessionsUseCase,
    private val insertSessionInPlaylistUseCase: InsertSessionInPlaylistUseCase,
    private val deleteSessionFromPlaylistUseCase: DeleteSessionFromPlaylistUseCase,
    private val updateSessionInPlaylistUseCase: UpdateSessionInPlaylistUseCase,
    private val insertSessionInDownloadsUseCase: InsertSessionInDownloadsUseCase,
    private val insertSessionInActivityUseCase: InsertSessionInActivityUseCase,
    private val addUserSecondsListenUseCase: AddUserSecondsListenUseCase,
    private val addSessionListenedUseCase: AddSessionListenedUseCase,
    internal val updateUserAchievementDayStreakUseCase: UpdateUserAchievementDayStreakUseCase,
    internal val updateUserAchievementSessionsUseCase: UpdateUserAchievementSessionsUseCase,
    internal val updateUserAchievementSecondsListenedUseCase: UpdateUserAchievementSecondsListenedUseCase,
    private val renamePlaylistUseCase: RenamePlaylistUseCase,
    private val deletePlaylistUseCase: DeletePlaylistUseCase,
    private val deletePlaylistFromServer: DeletePlaylistFromServer,
    private val getAllPlaylistsUseCase: GetAllPlaylistsUseCase,
    private val getPlaylistSessionsByIdUseCase: GetPlaylistSessionsByIdUseCase,
    private val updatePlaylistNameUseCase: UpdatePlaylistNameUseCase,
    private val updatePlaylistSessionsToServerUseCase: UpdatePlaylistSessionsToServerUseCase
) : BaseViewModel() {

    var lastId = 0
    // The counter starts at 1 and is only changed through incRepeatCounter.
    val repeatCounter = MutableLiveData(1)
    val streakFreezeUsed = MutableLiveData(false)
    // Has no initial value, so observers get nothing until a response reports an increase.
    val streakFreezeIncreased = MutableLiveData<Int>()

    var sessionForLaterPlay: SessionItem? = null

    // Counts 1..30 and wraps back to 1
    fun incRepeatCounter() {
        // If the value is ever null, next is null and the counter stays null; for 30, next is 31
        // and the counter goes back to 1.
        val next = repeatCounter.value?.plus(1)
        repeatCounter.value = if (next == 31) 1 else next
    }

    val playlistInfo = MediatorLiveData<PlaylistItem>()
    val playlist = MediatorLiveData<List<PlaylistSessionItem>>()
    val allSessionsList = MediatorLiveData<List<SessionItem>>()
    // The screens call the getter in its Java form; the JVM name keeps it apart from the property's own getter.
    @JvmName("allSessionsListOf")
    fun getAllSessionsList() = allSessionsList
    val playlistAddingList: MutableList<PlaylistSessionItem> = ArrayList()

    fun getAllSessions() {
        // Each call attaches the returned LiveData as another source, so any attached source that
        // emits later overwrites the list.
        getSessionsUseCase(UseCase.None()) {
            it.fold(::handleFailure) { sessions ->
                allSessionsList.addSource(sessions) { list -> allSessionsList.value = list }
            }
        }
    }

    fun getPlaylistById(id: Int) {
        getPlaylistSessionsByIdUseCase(id) {
            it.fold(::handleFailure) { sessions ->
                playlist.addSource(sessions) { list -> playlist.value = list }
            }
        }
    }

    fun setPlaylist(newPlaylist: PlaylistSessionItemList) {
        playlist.value = newPlaylist.sessionItems
    }

    fun addSessionsToPlaylist(list: List<PlaylistSessionItem>) {
        // When playlist has no value the whole block is skipped: nothing is inserted locally and
        // nothing is sent to the server.
        playlist.value?.apply {
            // Works on a copy, so the playlist LiveData keeps its old value; the appended list is
            // only sent to the server.
            val currentPlaylist = ArrayList(this)

            list.onEach {
                currentPlaylist.add(it)
                insertSessionInPlaylistUseCase(it)
            }

            // The server update needs the playlist's metadata, so it is sent only when
            // playlistInfo is set, after all local inserts are issued.
            playlistInfo.value?.let {
                updatePlaylistSessionsToServerUseCase(
                    PlaylistSessionItemList(it, currentPlaylist)
                )
            }
        }
    }

    fun updatePlaylistFromDatabase() {
        getAllPlaylistsUseCase(UseCase.None()) {
            it.fold(::handleFailure) { playlists ->
                playlists.firstOrNull { list -> list.playlistItem.externalId == playlistInfo.value?.externalId }
                    ?.let { list -> setPlaylist(list) }
            }
        }
    }

    fun addSessionInPlaylist(sessionItem: SessionItem, playlistId: Int) {
        // The new item takes the current highest order value from getLastNumberInOrders as its
        // position.
        insertSessionInPlaylistUseCase(PlaylistSessionItem(sessionItem, getLastNumberInOrders(), playlistId))
    }

    fun getLastNumberInOrders(): Int {
        // Returns the highest existing order, or 0 for a missing or empty list; for orders 3, 1, 2
        // sorting gives 1, 2, 3 and the result is 3.
        return if (playlist.value.isNullOrEmpty()) 0
        else playlist.value?.sortedBy { it.orderInPlaylist }
            ?.last()?.orderInPlaylist ?: 0
    }

    fun deleteSessionFromPlaylist(session: PlaylistSessionItem) {
        // playlistInfo and playlist must both be set, or the !! throws before anything changes;
        // the server gets the list without the session first, then the LiveData and the local
        // database follow.
        updatePlaylistSessionsToServerUseCase(
            PlaylistSessionItemList(playlistInfo.value!!, playlist.value?.filter {
                it.id != session.id
            }!!)
        )

        playlist.value = playlist.value?.filter {
            it.id != session.id
        }

        deleteSessionFromPlaylistUseCase(session)
    }

    fun renamePlaylist(newName: String, onError: (errorMessage: String?) -> Unit = {}) {
        // The name is changed on the held object, and assigning that same object back makes
        // LiveData notify observers, since setValue always dispatches.
        playlistInfo.value?.name = newName
        playlistInfo.value = playlistInfo.value
        // The server rename is keyed by externalId and is skipped when no playlist info is set.
        playlistInfo.value?.apply {
            updatePlaylistNameUseCase(UpdatePlaylistNameUseCaseParams(newName, this.externalId))
        }
    }

    fun deletePlaylist() {
        // Only the server delete is requested here; the local database and LiveData are left
        // unchanged.
        playlistInfo.value?.let { deletePlaylistFromServer(it.externalId) }
    }

    fun deleteSessionFromPlaylist(sessionItem: SessionItem) {
        playlist.value?.let { sessions ->
            val item = sessions.firstOrNull { it.sessionItem == sessionItem }
            item?.let { deleteSessionFromPlaylistUseCase(it) }
        }
    }

    fun updateSessionInDB(session: PlaylistSessionItem) {
        updateSessionInPlaylistUseCase(session)
    }

    fun updateListOrderOnServer(sessionsList: List<PlaylistSessionItem>, playlist: PlaylistItem) {
        // Uses the playlist passed in, not playlistInfo, so it also works before the screen state
        // is filled.
        updatePlaylistSessionsToServerUseCase(
            PlaylistSessionItemList(playlist, sessionsList)
        )
    }

    fun insertSessionInDownloads(sessionItem: DownloadedSessionItem) {
        insertSessionInDownloadsUseCase(sessionItem)
    }

    fun insertSessionInActivity(sessionItem: SessionItem, percent: Int) {
        insertSessionInActivityUseCase(
            ActivitySessionItem(
                sessionItem,
                Date().time,
                if (percent > 100) 100 else percent
            )
        )
    }

    fun sendListenSessionToServer(sessionItem: SessionItem, appName: String) {
        // Locale.ENGLISH keeps ASCII digits in the timestamp whatever the device locale; the time
        // is formatted in the device's default time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

        addSessionListenedUseCase(
            AddSessionListenedUseCase.Params(
                addSessionBody = AddSessionBody(
                    email = AppPreferences.email!!,
                    password = AppPreferences.pass!!,
                    app_name = appName,
                    date = sdf.format(Date())
                ),
                sessionId = sessionItem.id!!
            )
        )
        {
            // Failure and success go to the two handler objects, and the success handler is given
            // this view model.
            it.fold(
                PlaylistViewModelSendListenSessionToServerClosure1x1,
                PlaylistViewModelSendListenSessionToServerClosure1x2(this)
            )
        }
    }

    fun addSecondsToServer(seconds: Int, appName: String) {
        addUserSecondsListenUseCase(
            AddSecondsBody(
                email = AppPreferences.email ?: "",
                password = AppPreferences.pass ?: "",
                app_name = appName,
                seconds = seconds
            )
        ) {
            // Success is ignored; only failures reach handleFailure.
            it.fold(
                ::handleFailure,
                { }
            )
        }
    }

    internal fun handleFreezeLogic(response: AddUserSessionResponse) {
        // Any positive freezeNumUsed counts as used, so 2 gives true and 0 gives false.
        streakFreezeUsed.value = response.freezeNumUsed > 0
        // When freezeIncreased is false the previous value is kept, so observers see no change.
        if (response.freezeIncreased) streakFreezeIncreased.value = response.freezeNum
    }

    internal fun showNotification(
        achievementItem: AchievementItem,
    ) {
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // MainActivity gets the achievement as an extra under this key; FLAG_ACTIVITY_CLEAR_TOP
        // reuses an existing MainActivity in the task instead of stacking a new one.
        intent.putExtra(
            "notification_achievement",
            achievementItem
        )

        // The built back stack puts MainActivity's parent activities under it, so Back from the
        // notification follows that stack.
        val pendingLaunchIntent = TaskStackBuilder.create(context).run {
            addParentStack(MainActivity::class.java)
            addNextIntent(intent)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The achievement id is the request code, so each achievement gets its own
                // PendingIntent, and FLAG_UPDATE_CURRENT replaces the extras when the same id is
                // shown again.
                getPendingIntent(
                    achievementItem.id,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                getPendingIntent(
                    achievementItem.id,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        }

        // The channel passed here is replaced by NOTIFICATION_ID on API 26 and above.
        val builder = NotificationCompat.Builder(context, "default")
        builder.setContentTitle(achievementItem.name)
        builder.setContentText("Congratulations, you have achieved the ${achievementItem.name} level of Harmony")
        builder.setContentIntent(pendingLaunchIntent)
        builder.setSmallIcon(R.drawable.icon_small)
        builder.color = context.resources.getColor(R.color.colorPrimary)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        builder.setAutoCancel(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels are required from API 26
            val notificationChannel =
                NotificationChannel(
                    NOTIFICATION_ID,
                    NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
                )
            builder.setChannelId(NOTIFICATION_ID)
            // Creating a channel that already exists does not create a second one, so running this
            // on every call is allowed.
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // The achievement id is also the notification id, so showing the same achievement again
        // replaces its earlier notification.
        notificationManager.notify(achievementItem.id, builder.build())
    }

    companion object {
        /**
         * Used as the channel id, not as the id passed to notify.
         */
        const val NOTIFICATION_ID = "10001"
        const val NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_HARMONY"
    }
}
