/*
 * Wraps a back action as a no-argument function: invoking it hands the dispatcher, which may be
 * null, to the navigator's onBackPressed extension.
 */
package com.app.features.view.composables.screens

import androidx.activity.OnBackPressedDispatcher
import com.app.core.extension.onBackPressed
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class SearchScreenSearchScreenClosure1x1(private val navigator: DestinationsNavigator, private val dispatcher: OnBackPressedDispatcher?) : () -> Unit {
    override fun invoke() {
        navigator.onBackPressed(dispatcher)
    }
}
