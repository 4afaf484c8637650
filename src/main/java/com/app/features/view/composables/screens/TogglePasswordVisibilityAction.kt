/*
 * Flips the shared hidden-password state on each call, so consecutive taps alternate between
 * hidden and shown.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableState

private class TogglePasswordVisibilityAction(private val isPasswordHidden: MutableState<Boolean>):
    () -> Unit {
    override fun invoke() {
        isPasswordHidden.value = !isPasswordHidden.value
    }
}
