/*
 * Handles a new push token. It sends the token to the server with the stored email, password and
 * the app's server name, then saves it in preferences.
 */
package com.app.features.view.composables.screens

import android.content.Context
import com.app.R
import com.app.features.util.AppPreferences
import com.app.features.viewModel.LoginViewModel

internal class RegisterFcmTokenAction(private val loginViewModel: LoginViewModel, private val context: Context):
    (String) -> Unit {
    override fun invoke(token: String) {
        // Both stored credentials must be non-null for the call to run, and the token is saved
        // below either way.
        AppPreferences.email?.let { email ->
            AppPreferences.pass?.let { password ->
                loginViewModel.registerFckToken(
                    email = email,
                    pass = password,
                    appName = context.getString(R.string.app_name_server),
                    token = token
                )
            }
        }
        AppPreferences.fcmToken = token
    }
}
