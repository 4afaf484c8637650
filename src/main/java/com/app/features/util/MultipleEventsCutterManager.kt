/*
 * Creates a new cutter with its own timestamp on every call.
 */
package com.app.features.util

fun MultipleEventsCutter.Companion.get(): MultipleEventsCutter = MultipleEventsCutterImpl()
