package com.app.core.extension

fun Boolean.getAlpha() = if (this) 1F else 0.5F
