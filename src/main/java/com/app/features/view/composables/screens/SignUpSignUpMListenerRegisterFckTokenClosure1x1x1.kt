/*
 * Token callback: when AppPreferences holds both an email and a password, it registers the new
 * token with the server through loginViewModel, then stores the token in AppPreferences.
 */
package com.app.features.view.composables.screens

import android.app.Activity
import com.app.R
import com.app.features.util.AppPreferences
import com.app.features.viewModel.LoginViewModel

class SignUpSignUpMListenerRegisterFckTokenClosure1x1x1(
    private val loginViewModel: LoginViewModel,
    private val activity: Activity
) : (String) -> Unit {
    override fun invoke(token: String) {
        AppPreferences.email?.let { email ->
            AppPreferences.pass?.let { password ->
                loginViewModel.registerFckToken(email, password, activity.getString(R.string.app_name_server), token)
            }
        }
        // This runs whether or not registration happened, so a token that arrives before login is
        // still kept.
        AppPreferences.fcmToken = token
    }
}
