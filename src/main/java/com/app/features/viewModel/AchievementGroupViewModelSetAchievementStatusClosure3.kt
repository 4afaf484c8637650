package com.app.features.viewModel

import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.features.model.ServerResponse
import com.app.features.util.AppPreferences

// Folds the status update result: failure calls onFailure, success stores
// the achievement preferences and then calls onSuccess.
internal class AchievementGroupViewModelSetAchievementStatusClosure3(
    private val onFailure: () -> Unit,
    private val ignoreAchievements: Boolean,
    private val onSuccess: () -> Unit
) : (Either<Failure, ServerResponse>) -> Unit {
    override fun invoke(result: Either<Failure, ServerResponse>) {
        // A failure runs only onFailure and leaves the preferences untouched.
        result.fold(
            { onFailure() },
            {
                AppPreferences.ignoreAchievements = ignoreAchievements
                // The option is hidden after any successful update, whatever ignoreAchievements
                // is, before onSuccess runs.
                AppPreferences.showIgnoreAchievementsOption = false
                onSuccess()
            }
        )
    }
}
