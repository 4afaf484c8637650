/*
 * Converts fractions to percentages and values to fractions of a maximum.
 */
package com.app.core.extension

fun Float.asPercentage(): Float = this * 100

fun Float.toPercentOf(max: Float): Float = this / max
