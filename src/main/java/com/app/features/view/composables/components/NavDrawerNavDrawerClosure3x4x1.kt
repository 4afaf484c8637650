package com.app.features.view.composables.components

import androidx.compose.runtime.MutableState
import com.app.features.util.NavDrawerManager
import com.app.features.view.composables.destinations.BookPromotionDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// The drawer's e-book button: opens the book page, then lets the button be pressed again
internal class NavDrawerNavDrawerClosure3x4x1(
    private val isBookButtonEnabled: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        NavDrawerManager.navigator
            ?.navigate(BookPromotionDestination, true)
        delay(500)
        isBookButtonEnabled.value = true
    }

}
