/*
 * Shared Compose state for an overlay flow. Three flags track its progress, and the Dp fields hold
 * measured positions, which stay Dp.Hairline until a screen writes real values. Readers in
 * composition recompose on every change.
 */
package com.app.features.util

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp

object ScreenOverlayManager {
    val overlayFlowIsDone: MutableState<Boolean> = mutableStateOf(false)
    val offsetsCalculated: MutableState<Boolean> = mutableStateOf(false)
    val sessionsLoaded: MutableState<Boolean> = mutableStateOf(false)


    val topOffsetForSession: MutableState<Dp> = mutableStateOf(Dp.Hairline)
    val downloadImageLeftOffset: MutableState<Dp> = mutableStateOf(Dp.Hairline)

    val favoritesTopOffset: MutableState<Dp> = mutableStateOf(Dp.Hairline)
    val favoritesLeftOffset: MutableState<Dp> = mutableStateOf(Dp.Hairline)
    val favoritesBottomWidtt: MutableState<Dp> = mutableStateOf(Dp.Hairline)
}
