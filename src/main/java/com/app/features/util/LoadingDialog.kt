/*
 * Holds a global Compose state flag; composables that read isLoading recompose whenever show or
 * hide changes it.
 */
package com.app.features.util

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object LoadingDialog {
    var isLoading by mutableStateOf(false)

    fun show() {
        isLoading = true
    }

    fun hide() {
        isLoading = false
    }
}
