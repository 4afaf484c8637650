/*
 * Maps a flag to an alpha: fully opaque when true, half-transparent otherwise.
 */
package com.app.core.extension

val Boolean.alpha get() = if (this) 1F else 0.5F
