/*
 * Applies a fetched user profile to app preferences and the shared view model: the achievement
 * flag, user id and subscription end date go to preferences, the user's activity is posted, and
 * only when a user is present is that activity stored and the streak values updated.
 */
package com.app.features.viewModel

import androidx.lifecycle.LiveData
import com.app.features.model.GetUserProfileResponse
import com.app.features.useCase.UserAchievementActivity
import com.app.features.util.AppPreferences

/** Applies a loaded user profile to the preferences and the view model state. */
internal class UserProfileResponseHandler(private val model: SessionsViewModel, private val userProfileResponseData: LiveData<GetUserProfileResponse>) : (GetUserProfileResponse) -> Unit {
    override fun invoke(response: GetUserProfileResponse) {
        val user = response.user
        AppPreferences.ignoreAchievements = user != null && user.ignoreAchievements == 1
        // A missing user or id leaves userId as an empty string.
        AppPreferences.userId = user?.id?.toString() ?: ""
        val userActivity = user?.let { UserAchievementActivity(it.sessions_listened_count, it.day_streak, it.seconds_listened, it.freeze_num) }
        // Posts null when the response has no user.
        model.userActivity.postValue(userActivity)
        if (user != null) {
            userActivity?.let { model.addUserAchievementActivityUseCase.invoke(it) }
            model.getUserAchievementActivityProfile()
            // True when any freeze was used, for example 2 gives true and 0 gives false.
            model.streakFreezeUsed.value = response.freezeNumUsed.let { it > 0 }
            model.dayStreakCanBeSavedWithShare.value = response.dayStreakCanBeSavedWithShare
            // Taken from the current value of the given LiveData rather than from this response;
            // empty when it holds no user.
            AppPreferences.subscriptionExpDate = userProfileResponseData.value?.user?.let { it.subscriptionEndDate } ?: ""
            if (response.freezeIncreased) {
                model.streakFreezeIncreased.value = response.freezeNum
            }
        }
    }
}
