/*
 * Wraps content in MaterialTheme with a colour scheme picked from two flags, and sets the window's
 * status bar appearance and navigation bar colour after composition. Dynamic wallpaper-based
 * colours are used only when requested and the device runs Android 12 or later; otherwise
 * darkTheme chooses one of two fixed schemes.
 */
package com.app.ui.theme

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController

private val DarkColorScheme = darkColorScheme(
    primary = primary85,
    secondary = primaryBright,
    tertiary = primary30
)

/**
 * This matches DarkColorScheme in its three set roles, so darkTheme only changes the roles left at
 * Material defaults.
 */
private val LightColorScheme = lightColorScheme(
    primary = primary85,
    secondary = primaryBright,
    tertiary = primary30
)

@Composable
fun HarmonyAppTheme(
    darkTheme: Boolean = false,
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    val systemUiController = rememberSystemUiController()
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    val view = LocalView.current
    // Edit mode means a layout preview with no real window, so the window changes are skipped
    // there.
    if (!view.isInEditMode) {

        // SideEffect runs after every successful composition, so the bars follow the current
        // darkTheme value.
        SideEffect {
            ViewCompat.getWindowInsetsController(view)?.let { insetsController ->
                insetsController.isAppearanceLightStatusBars = darkTheme
            }
            // Navigation bar uses the bright primary color
            systemUiController.setNavigationBarColor(
                color = primaryBright
            )
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography(),
        content = content
    )
}
