/*
 * Closes the login screen by popping the top entry off the navigator's back stack.
 */
package com.app.features.view.composables.screens

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

private class LoginBackAction(private val navigator: DestinationsNavigator):
    () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
