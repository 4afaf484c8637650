/*
 * Passes the token and dialog state to enterEmail when a value arrives.
 */
package com.app.features.view.composables.components

import androidx.compose.runtime.MutableState

/**
 * SocialSignSocialSignClosure1x1x2 - Opens email entry when a non-empty value arrives
 */
internal class SocialSignSocialSignClosure1x1x2(
    private val token: MutableState<String>,
    private val showAlertDialog: MutableState<Boolean>
) : (String?) -> Unit {

    override fun invoke(value: String?) {
        // A null or empty value triggers nothing.
        if (!value.isNullOrEmpty()) {
            enterEmail(token, value, showAlertDialog)
        }
    }
}
