/*
 * Backs the achievements screen: it loads the user profile and achievement activity through
 * injected use cases and exposes them as LiveData and Compose state. getUserProfile sends the
 * stored credentials with check_freeze set; on failure it reports the error and still fetches the
 * activity, whose LiveData is bridged into userActivity. parseAchievements turns a profile
 * response plus activity into groups of achievement items with percentages, progress titles and
 * statuses. setAchievementStatus and saveDayStreakWithShare post to the server with the stored
 * credentials. Every request reads AppPreferences.email and pass with !!, so both must be set
 * before any call.
 */
package com.app.features.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.app.R
import com.app.features.model.AchievementGroupItem
import com.app.features.model.AchievementItem
import com.app.features.model.GetUserProfileResponse
import com.app.features.model.LoginBody
import com.app.features.model.SaveDayStreakWithShareCallBody
import com.app.features.model.SetAchievementBody
import com.app.features.useCase.AddUserAchievementActivityUseCase
import com.app.features.useCase.GetUserAchievementActivityUseCase
import com.app.features.useCase.GetUserProfileUseCase
import com.app.features.useCase.SaveDayStreakWithShareUseCase
import com.app.features.useCase.SetAchievementStatusUseCase
import com.app.features.useCase.UpdateFreezeStreakNumUseCase
import com.app.features.useCase.UserAchievementActivity
import com.app.features.util.AppPreferences
import com.app.core.interactor.UseCase
import com.app.core.platform.BaseViewModel
import javax.inject.Inject

class AchievementGroupViewModel @Inject constructor(
    private val getUserProfileUseCase: GetUserProfileUseCase,
    internal val addUserAchievementActivityUseCase: AddUserAchievementActivityUseCase,
    internal val getUserAchievementActivityUseCase: GetUserAchievementActivityUseCase,
    private val updateFreezeStreakNumUseCase: UpdateFreezeStreakNumUseCase,
    private val saveDayStreakWithShareCallUseCase: SaveDayStreakWithShareUseCase,
    private val setAchievementStatusUseCase: SetAchievementStatusUseCase
) : BaseViewModel() {

    /**
     * Fed by addSource in getUserProfile's failure path and in getUserAchievementActivityProfile;
     * each call adds the returned LiveData as a further source and forwards its values with
     * postValue.
     */
    val userActivity: MediatorLiveData<UserAchievementActivity> = MediatorLiveData()

    val userprofile = MediatorLiveData<GetUserProfileResponse>()
    val achievements = MediatorLiveData<List<AchievementGroupItem>>()
    val noInternet = MutableLiveData<Boolean>()

    var canAddFreeze: MutableState<Boolean> = mutableStateOf(false)
    var dayStreakCanBeSavedWithShare = MutableLiveData(false)

    /**
     * Compose state behind isMessagesEnabled, so recomposition follows changes made through the
     * plain Boolean property.
     */
    private val isMessagesEnabledState: MutableState<Boolean> = mutableStateOf(true)
    var isMessagesEnabled: Boolean
        get() = isMessagesEnabledState.value
        set(value) {
            isMessagesEnabledState.value = value
        }

    // The screens call the setter in its Java form; the JVM name keeps it apart from the property's own setter.
    @JvmName("changeMessagesEnabled")
    fun setMessagesEnabled(value: Boolean) { isMessagesEnabled = value }

    /**
     * Messages start enabled unless the stored preference says achievements are ignored; the
     * preference is read only here, and setAchievementStatus later updates the preference, not
     * this state.
     */
    init {
        isMessagesEnabled = !AppPreferences.ignoreAchievements
    }

    fun getUserProfile(appName: String) {
        getUserProfileUseCase(
            LoginBody(
                AppPreferences.email!!,
                AppPreferences.pass!!,
                appName,
                check_freeze = 1
            )
        ) {
            // Success is handed to AchievementGroupViewModelGetUserProfileClosure1x2 with this
            // view model; on failure the error is reported first and then the activity fetch runs,
            // so the screen still gets activity data.
            it.fold({ failure ->
                handleFailure(failure)
                // Still load the locally known achievement activity
                getUserAchievementActivityUseCase(UseCase.None()) { result ->
                    result.fold({ handleFailure(it) }, { activity ->
                        userActivity.addSource(activity) { userActivity.postValue(it) }
                    })
                }
            }, AchievementGroupViewModelGetUserProfileClosure1x2(this))
        }
    }

    fun setAchievementStatus(
        ignoreAchievements: Boolean,
        onSuccess: () -> Unit = {},
        onFailure: () -> Unit = {}
    ) {
        setAchievementStatusUseCase(
            SetAchievementBody(
                AppPreferences.email!!,
                AppPreferences.pass!!,
                if (ignoreAchievements) 1 else 0
            )
        ) {
            // The preference is written only on success, so a failed request leaves
            // AppPreferences.ignoreAchievements unchanged; the callbacks receive no failure
            // details.
            it.fold({ onFailure() }) {
                AppPreferences.ignoreAchievements = ignoreAchievements
                onSuccess.invoke()
            }
        }
    }

    /**
     * Same fetch as the fallback in getUserProfile, without requesting the profile first.
     */
    internal fun getUserAchievementActivityProfile() {
        getUserAchievementActivityUseCase(UseCase.None()) {
            it.fold(
                { failure -> handleFailure(failure) },
                { activity ->
                    userActivity.addSource(activity) { userActivity.postValue(it) }
                }
            )
        }
    }

    /**
     * Returns an empty list when response has no value; otherwise builds one group per achievement
     * type with an empty item list, then files each achievement under its group.
     */
    internal fun parseAchievements(
        response: LiveData<GetUserProfileResponse>,
        userActivityFromServer: UserAchievementActivity,
        lastTimeListenedDate: String?
    ): ArrayList<AchievementGroupItem> {
        val achievementsList = ArrayList<AchievementGroupItem>()
        //let's parse achievement types
        response.value?.allAchievementTypes?.forEach { achievementTypeResponse ->
            achievementsList.add(
                AchievementGroupItem(
                    achievementTypeResponse.id,
                    achievementTypeResponse.name,
                    "https://app.example/" + achievementTypeResponse.image_url,
                    if (achievementTypeResponse.id == 1) R.drawable.ic_sessions else R.drawable.ic_calendar,
                    achievementTypeResponse.description,
                    null,
                    null,
                    null,
                    userActivityFromServer.dayStreak,
                    lastTimeListenedDate,
                    ArrayList()
                )
            )
        }
        //and now achievements
        response.value?.allAchievements?.forEach {
            // first throws if no parsed type matches achievement_type_id, so every achievement's
            // type must also appear in allAchievementTypes.
            val achievementFromServer =
                achievementsList.first { achievement -> achievement.id == it.achievement_type_id }
            // Type id 1 measures sessions; any other type measures dayStreak.
            val achievementProgressValue =
                if (achievementFromServer.id == 1) userActivityFromServer.sessions else userActivityFromServer.dayStreak
            // An item's title is capped at value/value when progress exceeds the value or the user
            // already owns the achievement; its status is Completed only when its id is in
            // user.achievement_ids, whatever the progress.
            achievementFromServer.achievementsList?.add(
                AchievementItem(
                    it.id,
                    it.achievement_type_id,
                    it.name,
                    "https://app.example/" + it.image_small_url,
                    "https://app.example/" + it.image_big_url,
                    it.description,
                    achievementProgressValue * 100 / it.value,
                    if (achievementProgressValue > it.value) "${it.value}/${it.value}"
                    else if (response.value!!.user?.achievement_ids?.any { achievement -> achievement.id == it.id } == true) "${it.value}/${it.value}"
                    else "${achievementProgressValue}/${it.value}",
                    if (response.value!!.user?.achievement_ids?.any { achievement -> achievement.id == it.id } == true) "Completed" else "Locked"
                )
            )

            // Group fields are overwritten by each achievement in turn, so a group keeps the
            // figures of its last achievement in allAchievements order; for example 7 sessions
            // against a value of 10 gives 70, 7/10 and In progress, using integer division.
            achievementFromServer.progress = achievementProgressValue * 100 / it.value
            achievementFromServer.progressTitle = "$achievementProgressValue/${it.value}"
            achievementFromServer.status =
                if ((achievementFromServer.progress ?: 0) >= 100) "Completed" else "In progress"
        }

        //Now we should fix some states
        achievementsList.forEach { gr ->
            var biggestValue = 0
            // Finds the highest progress among Locked items so the nearest unearned one can be
            // marked In progress. Example: Locked items at 70 and 35 give 70; with no Locked items
            // biggestValue stays 0 and firstOrNull finds nothing to change.
            gr.achievementsList?.forEach {
                if (it.status == "Locked") {
                    if (biggestValue < it.progress!!) biggestValue = it.progress!!
                }
            }
            gr.achievementsList?.firstOrNull { item -> item.progress == biggestValue && item.status == "Locked" }?.status =
                "In progress"
            // Runs after the pick: remaining Locked items drop to 0 and Completed ones show 100,
            // while the single In progress item keeps its computed percentage.
            gr.achievementsList?.forEach { item ->
                if (item.status == "Locked") item.progress = 0
                else if (item.status == "Completed") item.progress = 100
            }
        }

        return achievementsList
    }

    /**
     * Failures go to handleFailure; a successful response is ignored and does not change
     * dayStreakCanBeSavedWithShare.
     */
    fun saveDayStreakWithShare(appName: String) {
        saveDayStreakWithShareCallUseCase(
            SaveDayStreakWithShareCallBody(
                AppPreferences.email!!,
                AppPreferences.pass!!,
                appName,
                ""
            )
        ) {
            it.fold({ failure -> handleFailure(failure) }, {})
        }
    }
}
