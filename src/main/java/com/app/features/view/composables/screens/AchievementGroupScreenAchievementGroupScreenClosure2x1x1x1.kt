/*
 * Decides how the achievement group screen reacts to a Failure. A lost connection switches the
 * shared screen state to NO_INTERNET, server and database failures are dropped silently, and any
 * other failure shows a reload-page toast.
 */
package com.app.features.view.composables.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.app.R
import com.app.core.exception.Failure
import com.app.core.extension.makeToast

internal class AchievementGroupScreenAchievementGroupScreenClosure2x1x1x1(
    private val screenState: MutableState<AchievementGroupScreenState>,
    private val context: Context
) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        when (failure) {
            Failure.NetworkConnection -> {
                // Only this branch changes screenState, so the other failures leave the screen as
                // it was.
                screenState.value = AchievementGroupScreenState.NO_INTERNET
            }
            Failure.ServerError, Failure.DatabaseError -> {
                // No toast for server or database errors
            }
            else -> {
                val toastMessage = context.getString(R.string.error_occurred_reload_page)
                context.makeToast(toastMessage)
            }
        }
    }
}
