/*
 * Handles a failed support request. Only a network-connection failure shows a no-internet toast
 * and hides the loader.
 */
package com.app.features.view.composables.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.app.R
import com.app.core.exception.Failure
import com.app.core.extension.makeToast

/**
 * Helper class for Support() lambdas
 */
internal class SupportSupportClosure3x1x2(
    private val context: Context,
    private val isLoadingVisible: MutableState<Boolean>
) : (Failure) -> Unit {
    override fun invoke(it: Failure) {
        when (it) {
            is Failure.NetworkConnection -> {
                context.makeToast(context.getString(R.string.no_internet))
                isLoadingVisible.value = false
            }
            else -> {}
        }
    }
}
