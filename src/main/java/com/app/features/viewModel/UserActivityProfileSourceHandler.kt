package com.app.features.viewModel

import androidx.lifecycle.LiveData
import com.app.features.useCase.UserAchievementActivity

/** Adds the stored user activity as a source of `userActivity`. */
internal class UserActivityProfileSourceHandler(private val model: SessionsViewModel) : (LiveData<UserAchievementActivity>) -> Unit {
    override fun invoke(response: LiveData<UserAchievementActivity>) {
        // addSource throws if this LiveData is already a source with another observer, so invoke
        // once per response.
        model.userActivity.addSource(response) { result -> model.userActivity.postValue(result) }
    }
}
