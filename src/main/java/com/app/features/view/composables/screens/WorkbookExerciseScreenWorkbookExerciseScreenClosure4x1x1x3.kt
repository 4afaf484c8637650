/*
 * Reacts to an export result: clears the loading flag, shows a toast only on failure, then hides
 * the loading dialog and resets the view model's export result.
 */
package com.app.features.view.composables.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.app.R
import com.app.core.extension.makeToast
import com.app.features.util.LoadingDialog
import com.app.features.viewModel.ExerciseViewModel

internal class WorkbookExerciseScreenWorkbookExerciseScreenClosure4x1x1x3(
    private val isLoading: MutableState<Boolean>,
    private val context: Context,
    private val viewModel: ExerciseViewModel,
) : (Boolean?) -> Unit {
    override fun invoke(success: Boolean?) {
        isLoading.value = false
        // A null result leaves the dialog shown and the result unchanged.
        if (success == null) return

        if (!success) {
            context.makeToast(context.getString(R.string.unsuccessful_exporting))
        }

        LoadingDialog.hide()
        viewModel.exportSuccess.value = null
    }
}
