/*
 * Holds a Compose theme's fixed sizes: one data class of text sizes in sp and spacings in dp, plus
 * companion constants and a float interpolation helper. Screens read one shared instance through a
 * static composition local, which falls back to the default sizes when nothing provides its own.
 */
package com.app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Every field has a default, so Dimensions() gives the standard set and copy() can change single
 * sizes for a differently sized theme.
 */
data class Dimensions(
    val font_size_15: TextUnit = 15.sp,
    val font_size_18: TextUnit = 18.sp,
    val font_size_20: TextUnit = 20.sp,
    val font_size_12: TextUnit = 12.sp,
    val font_size_10: TextUnit = 10.sp,
    val font_size_13: TextUnit = 13.sp,
    val font_size_16: TextUnit = 16.sp,
    val font_size_14: TextUnit = 14.sp,
    val font_size_22: TextUnit = 22.sp,
    val font_size_24: TextUnit = 24.sp,
    val font_size_26: TextUnit = 26.sp,
    val font_size_32: TextUnit = 32.sp,
    val font_size_40: TextUnit = 40.sp,
    val font_size_17: TextUnit = 17.sp,
    val dimens_25: Dp = 25.dp,
    val dinens_20: Dp = 20.dp,
    val dimens_30: Dp = 30.dp,

    val dimens_50: Dp = 50.dp,
    val dimens_48: Dp = 48.dp,
    val dimens_14: Dp = 14.dp,
    val dimens_34: Dp = 34.dp,
    val dimens_10: Dp = 10.dp,
    val dimens_77: Dp = 77.dp,
    val dimens_343: Dp = 343.dp,
    val dimens_109: Dp = 109.dp,
    val dimens_150: Dp = 150.dp,
    val dimens_130: Dp = 130.dp,
    val dimens_120: Dp = 120.dp,
    val dimens_125: Dp = 125.dp,
    val dimens_101: Dp = 101.dp,
    val dimens_180: Dp = 180.dp,
    val dimens_122: Dp = 122.dp,
    val dimens_46: Dp = 46.dp,
    val dimens_21: Dp = 21.dp,
    val dimens_56: Dp = 56.dp,
    val dimens_54: Dp = 54.dp,
    val dimens_68: Dp = 68.dp,
    val dimens_59: Dp = 59.dp,
    val dimens_72: Dp = 72.dp,
    val dimens_80: Dp = 80.dp,
    val dimens_28: Dp = 28.dp,
    val dimens_17: Dp = 17.dp,
    val dimens_27: Dp = 27.dp,
    val dimens_24: Dp = 24.dp,
    val dimens_36: Dp = 36.dp,
    val dimens_32: Dp = 32.dp,
    val dimens_22: Dp = 22.dp,
    val dimens_15: Dp = 15.dp,
    val dimens_42: Dp = 42.dp,
    val dimens_12: Dp = 12.dp,
    val dimens_18: Dp = 18.dp,
    val dimens_11: Dp = 11.dp,
    val dimens_13: Dp = 13.dp,
    val dimens_16: Dp = 16.dp,
    val dimens_20: Dp = 20.dp,
    val dimens_8: Dp = 8.dp,
    val dimens_40: Dp = 40.dp,
    val dimens_44: Dp = 44.dp,
    val dimens_64: Dp = 64.dp,
    val dimens_5: Dp = 5.dp,
    val dimens_6: Dp = 6.dp,
    val dimens_73: Dp = 73.dp,
    val dimens_4: Dp = 4.dp,
    val dimens_3: Dp = 3.dp,
    val dimens_2: Dp = 2.dp,
    val dimens_1: Dp = 1.dp
) {
    companion object {

        const val CATEGORY_ITEM_DOWN_SCALING_FACTOR = 0.8f
        const val CATEGORY_ITEM_WIDTH_PERCENT = 0.47f
        const val CATEGORY_ITEM_PADDING_WIDTH_PERCENT = 0.265f

        val NONE = 0.dp
        /**
         * Dp.Hairline is drawn as one pixel whatever the screen density.
         */
        val HAIRLINE = Dp.Hairline

        /**
         * These are plain Float values, not Dp, so callers that need pixels must supply their own
         * conversion.
         */
        val DEFAULT_STOKE_WIDTH = 3f

        // Linear interpolation between start and stop by fraction
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            // Example: start 10, stop 20, fraction 0.25 gives 0.75 × 10 + 0.25 × 20 = 12.5;
            // fractions below 0 or above 1 extrapolate past the ends.
            return (1 - fraction) * start + fraction * stop
        }
        val DEAFULT_LINE_OFFSET = 15f

    }
}

/**
 * Being static, a new provided value recomposes all content under the provider instead of only its
 * readers.
 */
val LocalDim = staticCompositionLocalOf { Dimensions() }
/**
 * Both properties would otherwise compile to a getter named getLocalDim on the JVM and clash.
 */
@get:JvmName("getLocalDimAlias")
val localDim = LocalDim
