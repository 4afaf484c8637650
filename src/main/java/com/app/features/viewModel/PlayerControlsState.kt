/*
 * Holds the player controls' values in Compose snapshot state, so that composables reading a
 * property recompose when it is assigned. The constructor arguments only seed the initial values.
 */
package com.app.features.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PlayerControlsState(
    sliderRange: ClosedFloatingPointRange<Float> = 0f..100f,
    currentTime: String = "",
    totalTime: String = "",
    title: String? = "",
    seekbarValue: Float = 0f,
    isSliding: Boolean = false,
    isFavorite: Boolean = false
) {
    var sliderRange by mutableStateOf(sliderRange)
    var currentTime by mutableStateOf(currentTime)
    var totalTime by mutableStateOf(totalTime)
    var title by mutableStateOf(title)
    /**
     * Uses float-specialised state, which avoids boxing the slider value.
     */
    var seekbarValue by mutableFloatStateOf(seekbarValue)
    var isSliding by mutableStateOf(isSliding)
    var isFavorite by mutableStateOf(isFavorite)
}
