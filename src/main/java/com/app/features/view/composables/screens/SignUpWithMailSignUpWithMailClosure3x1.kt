/*
 * Pops the top destination off the navigator's back stack; the Boolean that popBackStack returns
 * is ignored.
 */
package com.app.features.view.composables.screens

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class SignUpWithMailSignUpWithMailClosure3x1(private val navigator: DestinationsNavigator) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
