/*
 * Wraps an (Any?) -> Unit lambda as a Play services OnSuccessListener, handing the success result
 * to it untouched.
 */
package com.app.features.view.composables.screens

import com.google.android.gms.tasks.OnSuccessListener

class SignUpWithMailSamComGoogleAndroidGmsTasksOnSuccessListenerClosure0(private val function: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(p0: Any?) {
        function.invoke(p0)
    }
}
