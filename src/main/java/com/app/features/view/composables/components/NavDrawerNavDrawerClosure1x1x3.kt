/*
 * Drawer logout action. If both an email and a password are stored, it first sends them to the
 * token use case along with the server app name and an empty token. It then clears the stored
 * token, the login, Facebook and subscription flags, and the credentials, and finally opens the
 * start activity.
 */
package com.app.features.view.composables.components

import android.content.Context
import com.app.R
import com.app.features.model.FcmTokenBody
import com.app.features.useCase.AddFckTokenUseCase
import com.app.features.util.AppPreferences

internal class NavDrawerNavDrawerClosure1x1x3(
    private val context: Context,
    private val addFckTokenUseCase: AddFckTokenUseCase
) : () -> Unit {

    override fun invoke() {
        // Clear the push token on the server before logging out
        AppPreferences.email?.let { email ->
            AppPreferences.pass?.let { pass ->
                addFckTokenUseCase(
                    FcmTokenBody(
                        email,
                        pass,
                        context.getString(R.string.app_name_server),
                        ""
                    )
                )
            }
        }
        // The local reset below runs whether or not the server call above was made.
        AppPreferences.fcmToken = ""
        AppPreferences.isUserLogged = false
        AppPreferences.isUserLoggedWithFacebook = false
        AppPreferences.isUserSubscribed = false
        // The credentials are cleared only after the call above has read them.
        AppPreferences.email = ""
        AppPreferences.pass = ""
        goToStartActivity(context)
    }

}
