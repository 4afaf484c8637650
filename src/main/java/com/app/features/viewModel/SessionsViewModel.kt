/*
 * Holds the UI state for sessions, favorites and the user's achievement activity, exposed both as
 * LiveData and as Compose snapshot state. Each operation calls a use case with a callback whose
 * result is folded into a failure branch (usually the base handleFailure) or a success branch that
 * updates this state. On creation it uploads listens and seconds that were queued offline. That
 * upload also sets checkFreeze, which getUserProfile later sends, so it runs before any profile
 * request. Favorites changes share the isFetching flag, so only one add or remove runs at a time.
 */
package com.app.features.viewModel

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.app.R
import com.app.core.exception.Failure
import com.app.core.extension.makeToast
import com.app.core.interactor.UseCase
import com.app.core.platform.BaseViewModel
import com.app.core.platform.NetworkHandler
import com.app.features.model.AddSecondsBody
import com.app.features.model.AddSessionBody
import com.app.features.model.CategoryItem
import com.app.features.model.DownloadedSessionItem
import com.app.features.model.FavoritesItem
import com.app.features.model.LoginBody
import com.app.features.model.OfflineSessionListened
import com.app.features.model.SessionItem
import com.app.features.useCase.AddFavoritesUseCase
import com.app.features.useCase.AddSessionListenedUseCase
import com.app.features.useCase.AddUserAchievementActivityUseCase
import com.app.features.useCase.AddUserSecondsListenUseCase
import com.app.features.useCase.DeleteSessionFromDownloadsUseCase
import com.app.features.useCase.DeleteSessionItemFromDownloadsUseCase
import com.app.features.useCase.GetAllSessionsUseCase
import com.app.features.useCase.GetFavoritesUseCase
import com.app.features.useCase.GetUserAchievementActivityUseCase
import com.app.features.useCase.GetUserProfileUseCase
import com.app.features.useCase.InitalServerSyncUseCase
import com.app.features.useCase.InsertSessionInDownloadsUseCase
import com.app.features.useCase.RemoveFavoritesUseCase
import com.app.features.useCase.UpdateUserAchievementDayStreakUseCase
import com.app.features.useCase.UpdateUserAchievementSecondsListenedUseCase
import com.app.features.useCase.UpdateUserAchievementSessionsUseCase
import com.app.features.useCase.UserAchievementActivity
import com.app.features.util.AppPreferences
import com.dokar.sheets.BottomSheetState
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Receives the application context, a network checker and one use case per server or storage
 * operation; the context is used only for toasts and string resources.
 */
class SessionsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getAllSessionsUseCase: GetAllSessionsUseCase,
    private val insertSessionInDownloadsUseCase: InsertSessionInDownloadsUseCase,
    private val deleteSessionFromDownloadsUseCase: DeleteSessionFromDownloadsUseCase,
    private val deleteSessionItemFromDownloadsUseCase: DeleteSessionItemFromDownloadsUseCase,
    private val getUserProfileUseCase: GetUserProfileUseCase,
    internal val addUserAchievementActivityUseCase: AddUserAchievementActivityUseCase,
    internal val getUserAchievementActivityUseCase: GetUserAchievementActivityUseCase,
    private val addSessionListenedUseCase: AddSessionListenedUseCase,
    private val addUserSecondsListenUseCase: AddUserSecondsListenUseCase,
    private val networkHandler: NetworkHandler,
    internal val updateUserAchievementDayStreakUseCase: UpdateUserAchievementDayStreakUseCase,
    internal val updateUserAchievementSessionsUseCase: UpdateUserAchievementSessionsUseCase,
    internal val updateUserAchievementSecondsListenedUseCase: UpdateUserAchievementSecondsListenedUseCase,
    private val addToFavoritesUseCase: AddFavoritesUseCase,
    private val removeFavoritesUseCase: RemoveFavoritesUseCase,
    private val getFavoritesUseCase: GetFavoritesUseCase,
    private val initalServerSyncUseCase: InitalServerSyncUseCase,
) : BaseViewModel() {
    // Session kept aside to be played later
    var sessionForLaterPlay: SessionItem? = null
    val sessionsList = MediatorLiveData<List<SessionItem>>()
    /**
     * Mirrors every LiveData registered through addSource in getUserProfile and
     * getUserAchievementActivityProfile; each call adds another source.
     */
    val userActivity = MediatorLiveData<UserAchievementActivity>()

    var dayStreakCanBeSavedWithShare = MutableLiveData(false)
    val streakFreezeUsed = MutableLiveData(false)
    val streakFreezeIncreased = MutableLiveData<Int>()

    /**
     * isFavorite relies on contains, so membership follows SessionItem equality, not object
     * identity.
     */
    var favoriteSessions = mutableStateListOf<SessionItem>()
    /**
     * Shared busy flag: while it is true, addToFavorites and removeFavorites return without doing
     * anything; every result branch resets it to false.
     */
    var isFetching by mutableStateOf(false)

    /**
     * Starts with a fresh bottom sheet state, an empty SessionItem and empty snapshot lists; the
     * category list stays empty until initCategoryList fills it.
     */
    var sessionState by mutableStateOf(
        SessionState(
            BottomSheetState(),
            SessionItem(),
            null,
            "",
            null,
            mutableStateListOf(),
            SnapshotStateList()
        )
    )

    /**
     * The last search text and its results are held here for as long as this ViewModel lives.
     */
    var searchSavedInput = ""
    var searchResultsSaved = listOf<SessionItem>()

    /**
     * Sent as check_freeze in the profile request; it starts at 1 and is set to 0 when offline
     * sessions are uploaded at creation.
     */
    private var checkFreeze = 1

    init {
        uploadOfflineSessionsAndSeconds()
    }

    fun initalSync() {
        viewModelScope.launch {
            initalServerSyncUseCase.invoke(Unit)
        }
    }

    fun initCategoryList(categoryList: SnapshotStateList<CategoryItem>) {
        // Only the first call that finds the list empty stores the given list (the same instance,
        // not a copy); later calls are ignored.
        if (sessionState.categoryList.isEmpty()) {
            sessionState.categoryList = categoryList
        }
    }

    fun getAllSessions(onSuccess: () -> Unit = {}) = getAllSessionsUseCase(UseCase.None()) {
        // The failure branch goes to the shared failure handler; onSuccess is handed to the
        // success handler along with this ViewModel.
        it.fold(::handleGetAllSessionsFailure, GetAllSessionsSourceHandler(this, onSuccess))
    }

    fun isFavorite(sessionItem: SessionItem): Boolean = favoriteSessions.contains(sessionItem)

    fun addToFavorites(sessionItem: SessionItem) {
        // With no connection, the user gets a toast and nothing else happens, so isFetching is
        // never set.
        if (!networkHandler.isConnected) {
            context.makeToast(context.getString(R.string.no_internet_connection))
            return
        }
        if (isFetching) return
        isFetching = true
        addToFavoritesUseCase(FavoritesItem(session = sessionItem)) {
            it.fold(
                { isFetching = false }
            ) {
                // The session is added locally only when the server reports status true; a failure
                // or a false status leaves the list unchanged.
                if (it?.status == true) favoriteSessions.add(sessionItem)
                isFetching = false
            }
        }
    }

    fun removeFavorites(sessionItem: SessionItem) {
        if (!networkHandler.isConnected) {
            context.makeToast(context.getString(R.string.no_internet_connection))
            return
        }
        if (isFetching) return
        isFetching = true
        removeFavoritesUseCase(FavoritesItem(session = sessionItem)) {
            it.fold(
                { isFetching = false }
            ) {
                // Unlike add, any success result removes the item locally, whatever the response
                // contains.
                favoriteSessions.remove(sessionItem)
                isFetching = false
            }
        }
    }

    /**
     * Does not check isFetching first, so it can overlap a pending add or remove.
     */
    fun getFavorites() {
        isFetching = true
        getFavoritesUseCase(UseCase.None()) {
            it.fold(
                { isFetching = false }
            ) { favorites ->
                viewModelScope.launch {
                    // Each emission of the collected flow replaces the whole list. An empty
                    // emission keeps the current favorites but still clears the busy flag.
                    favorites.collect { list ->
                        if (list.isNotEmpty()) {
                            favoriteSessions.clear()
                            favoriteSessions.addAll(list.map { item -> item.session })
                        }
                        isFetching = false
                    }
                }
            }
        }
    }

    /**
     * These three calls pass straight through to their use cases.
     */
    fun insertSessionInDownloads(sessionItem: DownloadedSessionItem) = insertSessionInDownloadsUseCase(sessionItem)
    fun deleteSessionFromDownloads(item: DownloadedSessionItem) = deleteSessionFromDownloadsUseCase(item)
    fun deleteSessionItemFromDownloads(sessionItem: SessionItem) = deleteSessionItemFromDownloadsUseCase(sessionItem)

    fun getUserProfile(
        appName: String,
    ) {
        // Expects AppPreferences.email and pass to be set already, because both are read with
        // non-null assertions.
        getUserProfileUseCase(
            LoginBody(
                email = AppPreferences.email!!,
                password = AppPreferences.pass!!,
                app_name = appName,
                check_freeze = checkFreeze
            )
        ) {
            it.fold(::handleGetUserProfileFailure) { userProfile ->
                userProfile?.let {
                    // Stores the profile globally in AppState before observing it, so other
                    // screens can read it even if userActivity has no observer.
                    AppState.userProfile = it
                    userActivity.addSource(it, UserProfileResponseHandler(this, it))
                }
            }
        }
    }

    internal fun getUserAchievementActivityProfile() {
        getUserAchievementActivityUseCase(UseCase.None()) {
            it.fold(::getUserAchievementActivityFailure) { response ->
                userActivity.addSource(response) { activity -> userActivity.value = activity }
            }
        }
    }

    //OFFLINE SYNC
    private fun uploadOfflineSessionsAndSeconds() {
        // Runs only when the user is logged in and online; otherwise the queued sessions and
        // seconds stay in preferences for a later ViewModel.
        if (AppPreferences.isUserLogged() && networkHandler.isConnected) {
            val offlineSessionsIds = AppPreferences.offlineSessionsIds
            if (offlineSessionsIds.isNotEmpty()) {
                checkFreeze = 0
                // Only the last queued session is sent with check_freeze 1, and delayCall is true
                // only for it. With three queued sessions, the first two go out with 0 and the
                // third with 1.
                for ((index, ses) in offlineSessionsIds.withIndex()) {
                    if (index == offlineSessionsIds.lastIndex) {
                        addSessionListened(ses, 1)
                    } else {
                        addSessionListened(ses, 0)
                    }
                }
            }
            // The seconds counter is uploaded separately from the sessions, and only when it is
            // non-zero.
            if (AppPreferences.offlineSeconds != 0) addSecondsToServer(AppPreferences.offlineSeconds)
        }
    }

    private fun addSessionListened(
        session: OfflineSessionListened,
        check_freeze: Int
    ) {
        // The listen time in millis is formatted in the device's default time zone with English
        // locale digits and names.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        addSessionListenedUseCase(
            AddSessionListenedUseCase.Params(
                addSessionBody = AddSessionBody(
                    email = AppPreferences.email ?: "",
                    password = AppPreferences.pass ?: "",
                    app_name = context.getString(R.string.app_name_server),
                    date = dateFormat.format(Date(session.millis)),
                    check_freeze = check_freeze
                ),
                sessionId = session.id,
                delayCall = check_freeze == 1
            )
        ) {
            // A session is removed from the offline queue only after its own upload succeeds, so
            // failed ones are retried the next time this runs.
            it.fold(::handleAddSessionListenedFailure) {
                AppPreferences.removeOfflineSession(sessionId = session.id)
            }
        }
    }

    private fun addSecondsToServer(seconds: Int) {
        addUserSecondsListenUseCase(
            AddSecondsBody(
                email = AppPreferences.email ?: "",
                password = AppPreferences.pass ?: "",
                app_name = context.getString(R.string.app_name_server),
                seconds = seconds
            )
        ) {
            it.fold(::handleAddSecondsFailure) {
                // The counter is reset only on success; a failure keeps the seconds for the next
                // upload attempt.
                AppPreferences.offlineSeconds = 0
            }
        }
    }

    /**
     * Every failure goes to the base class handleFailure; these wrappers give each call its own
     * named callback.
     */
    private fun handleGetAllSessionsFailure(failure: Failure) = handleFailure(failure)
    private fun handleGetUserProfileFailure(failure: Failure) = handleFailure(failure)
    private fun getUserAchievementActivityFailure(failure: Failure) = handleFailure(failure)
    private fun handleAddSessionListenedFailure(failure: Failure) = handleFailure(failure)
    private fun handleAddSecondsFailure(failure: Failure) = handleFailure(failure)
}
