package com.app.core.extension

import androidx.activity.OnBackPressedDispatcher

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Pop back stack if [dispatcher] is `null`, otherwise
 * call [OnBackPressedDispatcher.onBackPressed].
 */
inline fun DestinationsNavigator.onBackPressed(dispatcher: OnBackPressedDispatcher? = null) {
    // onBackPressed yields non-null Unit, so popBackStack runs only for a null dispatcher.
    dispatcher?.onBackPressed() ?: popBackStack()
}
