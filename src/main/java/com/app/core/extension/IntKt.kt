/*
 * Formats integer durations as two-part clock strings and converts between dp and pixels.
 */
package com.app.core.extension

import android.content.res.Resources

fun Int.formatToInformationTimeString(): String {
    // The value is divided by 60 twice; e.g. 7500 gives 125, printed as 02:05.
    val secondsCount = this / 60
    val firstValue = (secondsCount / 60).formatToTwoDigits()
    val secondValue = (secondsCount % 60).formatToTwoDigits()
    return "$firstValue:$secondValue"
}

fun Int.formatToTwoDigits(): String = String.format("%02d", this)

val Int.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

val Int.toDp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()
