/*
 * Wraps an (Any?) -> Unit lambda as a LiveData Observer that forwards each value to it. Equality
 * and hashing delegate to the lambda, so two wrappers of one lambda are interchangeable.
 */
package com.app.features.view.composables.screens

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class WorkbookFinishSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
