/*
 * Handles the broadcast sent after the user picks a share target, and does nothing when no user is
 * logged in. Otherwise it dispatches on the intent action to add one streak freeze, mail a book,
 * or record a day streak earned by sharing. Each use case runs without waiting for its result.
 */
package com.app.features.receiver

import android.content.Context
import android.content.Intent
import com.app.R
import com.app.features.model.SaveDayStreakWithShareCallBody
import com.app.features.useCase.SaveDayStreakWithShareUseCase
import com.app.features.useCase.SendBookToMailUseCase
import com.app.features.useCase.UpdateFreezeStreakNumUseCase
import com.app.features.util.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Called by the share chooser once the user picked a target; the intent action is the origin of the share.
 */
@AndroidEntryPoint
class ShareActionReceiver : Hilt_ShareActionReceiver() {

    @Inject
    lateinit var addFreezeStreakNumUseCase: UpdateFreezeStreakNumUseCase

    @Inject
    lateinit var saveDayStreakWithShareUseCase: SaveDayStreakWithShareUseCase

    @Inject
    lateinit var sendBookToMailUseCase: SendBookToMailUseCase

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt base receiver injects the lateinit use cases in this call, so it must come
        // before they are used.
        super.onReceive(context, intent)
        if (!AppPreferences.isUserLogged) return
        // The body is built even for the freeze action, which ignores it. Missing stored
        // credentials become empty strings rather than null.
        val body = SaveDayStreakWithShareCallBody(
            AppPreferences.email ?: "", AppPreferences.pass ?: "", context.getString(R.string.app_name_server)
        )
        // Any other action, including null, falls through to recording the day streak.
        when (intent.action) {
            // Sharing earns a streak freeze
            "ACTION_SHARE_FOR_FREEZE" -> addFreezeStreakNumUseCase(1)
            "ACTION_SHARE_FOR_BOOK" -> sendBookToMailUseCase(body)
            else -> saveDayStreakWithShareUseCase(body)
        }
    }
}
