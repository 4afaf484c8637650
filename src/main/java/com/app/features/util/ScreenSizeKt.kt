/*
 * Composable helpers that read the screen size from the current Configuration, either directly in
 * dp or converted to pixels through toPx.
 */
@file:JvmName("ScreenSizeKt")

package com.app.features.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import com.app.core.extension.toPx

@Composable
fun getScreenHeightPx(): Int {
    val configuration = LocalConfiguration.current
    // remember has no key, so the pixel value stays fixed at this call site even if the
    // configuration changes. The dp getters reread it on every recomposition.
    return remember { configuration.screenHeightDp.toPx }
}
@Composable
fun getScreenWidthPx(): Int {
    val configuration = LocalConfiguration.current
    return remember { configuration.screenWidthDp.toPx }
}
@Composable
fun getScreenHeightDp(): Int {
    val configuration = LocalConfiguration.current
    return configuration.screenHeightDp
}
@Composable
fun getScreenWidthDp(): Int {
    val configuration = LocalConfiguration.current
    return configuration.screenWidthDp
}

val screenWidthDp: Int
    @Composable @JvmName("screenWidthDp") get() = getScreenWidthDp()
