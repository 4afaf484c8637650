/*
 * Wraps a function as a LiveData Observer, passing each changed value to it.
 */
package com.app.features.view.composables.screens

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PlaylistScreenSamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    /**
     * Equality and hashCode both follow the wrapped function, so two adapters around the same
     * function compare equal.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter &&
        functionDelegate == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
