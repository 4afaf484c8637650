/*
 * Wraps a Kotlin function as a LiveData Observer that forwards each value to it. Equality and hash
 * come from the wrapped function, so two wrappers around one function count as the same observer
 * when observers are compared.
 */
package com.app.features.view.composables.screens

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Helper class for Support() lambdas
 */
internal class SupportSamAndroidxLifecycleObserverClosure0<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any observer that also exposes a function delegate can match, so equality does not
        // depend on this exact class.
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: T) {
        function(value)
    }
}
