/*
 * Handles a successful session upload. It updates the stored day streak and session count, then
 * shows a notification for each achievement in the response, and finally runs the freeze-dialog
 * logic.
 */
package com.app.features.viewModel

import com.app.features.model.AchievementItem
import com.app.features.model.AddUserSessionResponse

internal class PlaylistViewModelSendListenSessionToServerClosure1x2(
    private val model: PlaylistViewModel
) : (AddUserSessionResponse) -> Unit {
    override fun invoke(response: AddUserSessionResponse) {
        model.updateUserAchievementDayStreakUseCase(
            response.dayStreak
        )
        model.updateUserAchievementSessionsUseCase(
            response.listenedCount
        )
        // Every returned achievement is shown as completed: the progress is 100 and the label is
        // value/value, so a value of 5 gives "5/5".
        response.achievements.forEach {
            // The response image paths are relative, so each one is prefixed with this host.
            val baseUrl = "https://content-host.example/"
            model.showNotification(
                AchievementItem(
                    it.id,
                    it.achievement_type_id,
                    it.name,
                    baseUrl + it.image_small_url,
                    baseUrl + it.image_big_url,
                    it.description,
                    100,
                    "${it.value}/${it.value}",
                    "Completed"
                )
            )
        }

        model.handleFreezeLogic(response)
    }
}
