/*
 * Forwards every value delivered to this lifecycle Observer straight to the wrapped function.
 */
package com.app.features.view.composables.screens

import androidx.lifecycle.Observer

private class ForgotPasswordObserver(private val function: (Any?) -> Unit): Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
