/*
 * Returns the lifecycle coroutine scope of the activity found from a context, so coroutines
 * launched in it are cancelled when that activity is destroyed.
 */
@file:JvmName("UtilKt")

package com.app.features.util

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.app.core.extension.findActivity

fun provideApplicationCoroutineScope(
    context: Context
): LifecycleCoroutineScope {
    val applicationContext = (context.findActivity() as LifecycleOwner)
    val scope = applicationContext.lifecycleScope

    return scope

}
