/*
 * Adapts an (Any?) -> Unit lambda to an androidx lifecycle Observer and forwards each changed
 * value unchanged.
 */
package com.app.features.view.composables.screens

import androidx.lifecycle.Observer

class SignUpWithMailSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }
}
