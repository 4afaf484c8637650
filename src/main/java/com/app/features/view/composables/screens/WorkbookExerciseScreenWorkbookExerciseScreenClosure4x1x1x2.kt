/*
 * Reacts to a server sync result: clears the loading flag, records in AppPreferences whether the
 * exercise stays unsaved and shows a matching toast. It then resets the view model's result and
 * carries out any navigation that was deferred until the sync finished, as marked by the two
 * pending flags.
 */
package com.app.features.view.composables.screens

import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.MutableState
import com.app.R
import com.app.core.extension.closeKeyboardAndDo
import com.app.core.extension.makeToast
import com.app.core.extension.onBackPressed
import com.app.features.util.AppPreferences
import com.app.features.view.composables.destinations.WorkbookFinishDestination
import com.app.features.viewModel.ExerciseViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

internal class WorkbookExerciseScreenWorkbookExerciseScreenClosure4x1x1x2(
    private val isLoading: MutableState<Boolean>,
    private val context: Context,
    private val exerciseViewModel: ExerciseViewModel,
    private val popStackAfterSync: MutableState<Boolean>,
    private val navigateToFinishAfterSync: MutableState<Boolean>,
    private val navigator: DestinationsNavigator,
    private val dispatcher: OnBackPressedDispatcher,
) : (Boolean?) -> Unit {
    override fun invoke(success: Boolean?) {
        isLoading.value = false
        // A null result means there is no outcome to handle, so the unsaved flag, pending flags
        // and navigation stay untouched.
        if (success == null) return

        if (success) {
            AppPreferences.isExerciseUnsaved = false
            context.makeToast(context.getString(R.string.sync_to_server_successfully))
        } else {
            AppPreferences.isExerciseUnsaved = true
            context.makeToast(context.getString(R.string.sync_to_server_unsuccessful))
        }

        // Posts null back to the result holder, the same value this callback ignores.
        exerciseViewModel.syncSuccess.postValue(null)

        // Each pending flag is cleared before navigating, so a later result does not repeat the
        // navigation; both navigations run if both flags were set.
        if (popStackAfterSync.value) {
            popStackAfterSync.value = false
            context.closeKeyboardAndDo { navigator.onBackPressed(dispatcher) }
        }
        if (navigateToFinishAfterSync.value) {
            navigateToFinishAfterSync.value = false
            navigator.navigate(WorkbookFinishDestination)
        }
    }
}
