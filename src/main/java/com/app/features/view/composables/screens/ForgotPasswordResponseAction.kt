/*
 * Handles a forgot-password reply. The server's message is always toasted. A true status then
 * navigates back through the given dispatcher, and a false one hides the loading indicator.
 */
package com.app.features.view.composables.screens

import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.MutableState
import com.app.core.extension.makeToast
import com.app.core.extension.onBackPressed
import com.app.features.model.ServerBody
import com.app.features.model.ServerResponse
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

internal class ForgotPasswordResponseAction(private val context: Context, private val navigator: DestinationsNavigator, private val dispatcher: OnBackPressedDispatcher?, private val isLoadingVisible: MutableState<Boolean>):
    (ServerResponse) -> Unit {
    override fun invoke(response: ServerResponse) {
        // The body must be a ServerBody; any other body makes this cast throw before the status is
        // checked.
        context.makeToast((response.body as ServerBody).message)
        // On success the loading flag is left as it is while the screen is left.
        if (response.status) navigator.onBackPressed(dispatcher) else isLoadingVisible.value = false
    }
}
