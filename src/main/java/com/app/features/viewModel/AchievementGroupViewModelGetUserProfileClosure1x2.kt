/*
 * Wires a loaded profile LiveData into the achievement group view model: each call clears the
 * no-internet flag and adds the profile as a source of the userActivity mediator, so every emitted
 * profile updates the freeze, streak-share and profile state, then records the derived activity
 * and posts parsed achievements.
 */
package com.app.features.viewModel

import androidx.lifecycle.LiveData

import com.app.core.exception.Failure
import com.app.features.model.GetUserProfileResponse
import com.app.features.useCase.UserAchievementActivity

// Observes the loaded profile and folds each value into the view model's
// state; a profile without a user ends up reported as a database failure
// when the achievements are parsed.
class AchievementGroupViewModelGetUserProfileClosure1x2(
    private val model: AchievementGroupViewModel
) : (LiveData<GetUserProfileResponse>) -> Unit {

    /**
     * MediatorLiveData rejects the same source being added again with a different observer, so one
     * call per LiveData is expected.
     */
    override fun invoke(liveProfile: LiveData<GetUserProfileResponse>) {
        model.noInternet.postValue(false)
        model.userActivity.addSource(
            liveProfile
        ) { profile ->
            val user = profile.user
            // Null exactly when the profile has no user.
            val userActivity = user?.let {
                UserAchievementActivity(
                    it.sessions_listened_count,
                    profile.user.day_streak,
                    profile.user.seconds_listened,
                    profile.user.freeze_num
                )
            }

            // These are set directly because source callbacks run on the main thread; the activity
            // posted below arrives later.
            model.canAddFreeze.value = profile.canAddFreeze
            model.dayStreakCanBeSavedWithShare.value = profile.dayStreakCanBeSavedWithShare
            model.userprofile.value = profile
            model.userActivity.postValue(userActivity)
            if (profile.user != null) {
                if (userActivity != null) {
                    model.addUserAchievementActivityUseCase.invoke(
                        userActivity
                    )
                }
                model.getUserAchievementActivityProfile()
            }
            // Parsing errors and the null assertion both become a DatabaseError.
            try {
                model.achievements.postValue(
                    model.parseAchievements(
                        liveProfile,
                        userActivity!!,
                        profile.lastListenedDate
                    )
                )
            } catch (e: Exception) {
                model.handleFailure(Failure.DatabaseError)
            }
        }
    }
}
