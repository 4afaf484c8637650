/*
 * Token callback: if AppPreferences holds both an email and a password, the token is registered
 * together with the app_name_server string, and afterwards the token is saved as fcmToken in
 * either case.
 */
package com.app.features.view.composables.screens

import android.content.Context
import com.app.R
import com.app.features.util.AppPreferences
import com.app.features.viewModel.LoginViewModel

class SignUpWithMailSignUpWithMailMListenerRegisterFckTokenClosure1x1x1(
    private val loginViewModel: LoginViewModel,
    private val context: Context
) : (String) -> Unit {
    override fun invoke(token: String) {
        // If either credential is null, registration is skipped silently and no error is raised.
        AppPreferences.email?.let { email ->
            AppPreferences.pass?.let { password ->
                loginViewModel.registerFckToken(
                    email,
                    password,
                    context.getString(R.string.app_name_server),
                    token
                )
            }
        }
        AppPreferences.fcmToken = token
    }
}
