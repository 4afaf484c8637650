/*
 * Two top-level observable flags that record whether the session offsets and the favorites offsets
 * are calculated; both start false.
 */
@file:JvmName("ScreenOverlayManagerKt")

package com.app.features.util

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

var isSessionOffsetsCalculated: MutableState<Boolean> = mutableStateOf(false)
var isFavoritesOffsetsCalculated: MutableState<Boolean> = mutableStateOf(false)
