/*
 * Adapts a Kotlin function to a LiveData Observer and passes each onChanged value to it. Equality
 * and hash follow the wrapped function, so two wrappers of the same function count as the same
 * observer.
 */
package com.app.features.view.composables.components

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer helper class for LiveData
 */
internal class SocialSignSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    override fun hashCode(): Int = functionDelegate.hashCode()
}
