/*
 * Handles an export result by clearing the loading flag. On a non-null result it toasts if the
 * export failed, hides LoadingDialog and resets exportSuccess.
 */
package com.app.features.view.composables.screens

import android.content.Context

import androidx.compose.runtime.MutableState

import com.app.R
import com.app.core.extension.makeToast
import com.app.features.util.LoadingDialog
import com.app.features.viewModel.ExerciseViewModel

internal class WorkbookFinishWorkbookFinishClosure1x1x1(
    private val isLoadingVisible: MutableState<Boolean>,
    private val context: Context,
    private val model: ExerciseViewModel
) : Function1<Boolean?, Unit> {
    override fun invoke(success: Boolean?) {
        isLoadingVisible.value = false
        // A null result skips the rest of this block; null is also the value posted back below to
        // reset exportSuccess.
        success?.let {
            if (!it) {
                context.makeToast(context.getString(R.string.export_failed))
            }
            LoadingDialog.hide()
            model.exportSuccess.postValue(null)
        }
    }
}
