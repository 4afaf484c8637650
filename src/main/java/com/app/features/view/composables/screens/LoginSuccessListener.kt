/*
 * Adapts a function to a Play services task success listener, passing each successful result
 * straight to it.
 */
package com.app.features.view.composables.screens

import com.google.android.gms.tasks.OnSuccessListener

private class LoginSuccessListener(private val function: (Any?) -> Unit): OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        function.invoke(result)
    }
}
