/*
 * Defines the app's shared Compose colours and brushes; each Color literal is ARGB, so the top
 * byte sets opacity and the remaining bytes set the hue.
 */
package com.app.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * These three share RGB 612143 and differ only in alpha; the theme's colour schemes, navigation
 * bar and flat gradient reuse them.
 */
val primary85 = Color(0xD9612143)
val primary60 = Color(0x99612143)
val primaryBright = Color(0xFF612143)
val primary30 = Color(0x4D602044)
val yellow = Color(0xFFFBCC03)
val termsChecks = Color(0x1AB490D0)
val white40 = Color(0x66FFFFFF)
val white30 = Color(0x4DFFFFFF)
val white50 = Color(0x77FFFFFF)
val white01 = Color(0x1AFFFFFF)
val progressPink = Color(0xFFB490D0)
val menuDividerColor = Color(0xFFE6DBE1)
val bookLockedBackgroundColor = Color(0xFF818283)
val velvet = Color(0xFFB08BCA)
val blue = Color(0xFF0A84FF)
val darkGrey = Color(0xFF5A5A5A)
val searchFieldColor = Color(0x80CF6F94)
val redeemGiftFieldColor = Color(0xFF713856)
val disabledButtonColor = Color(0xFF757575)
val overlayColor = Color(0xB3000000)
val transparentBlack = Color(0x99000000)
val wavePink = Color(0xFF85546F)
val purpleGradientStart = Color(0xFF4C1735)
val purpleGradientEnd = Color(0xFF6A2F50)
val purpleGradient: Brush = Brush.horizontalGradient(colors = listOf(purpleGradientStart, purpleGradientEnd))

/**
 * Both stops are the same colour, so this brush paints a flat fill wherever a Brush is required
 * rather than a Color.
 */
val flatPrimaryGradient: Brush =
    Brush.horizontalGradient(colors = listOf(primaryBright, primaryBright))

val backgroundGradient: Brush = Brush.verticalGradient(
    colors = listOf(
        Color(0xFFC46F8C),
        Color(0xFF713656)
    )
)
