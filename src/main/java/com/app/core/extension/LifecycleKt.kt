/*
 * Lifecycle-aware LiveData observation, for owners that are classes and for composables.
 */
package com.app.core.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, body: (T) -> Unit) =
    liveData.observe(this, Observer(body))

/**
 * Observes this [LiveData] while the composition's lifecycle is active and passes each value to [body].
 */
@Composable
fun <T> LiveData<T>.observeLiveDataAsState(body: (T?) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on both the LiveData and the owner: if either changes, onDispose removes the old
    // observer before a new one attaches, so values are never delivered twice.
    DisposableEffect(this, lifecycleOwner) {
        val observer = Observer<T> { body(it) }
        observe(lifecycleOwner, observer)
        onDispose { removeObserver(observer) }
    }
}
