package com.app.features.viewModel

import android.annotation.SuppressLint
import android.util.Log
import com.app.core.exception.Failure

/**
 * Handles a Failure by logging it at debug level under a fixed tag. It returns Log.d's int result
 * as Any.
 */
internal object PlaylistViewModelSendListenSessionToServerClosure1x1: (Failure) -> Any {
    @SuppressLint("LogNotTimber")
    override fun invoke(it : Failure): Any {
        return Log.d("AddSessionError", it.toString())
    }
}
