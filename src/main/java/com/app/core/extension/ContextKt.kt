/*
 * Context extensions for toasts, intents, keyboard handling, accessibility checks and
 * navigation-bar size; the two closeKeyboardAndDo variants resolve the hosting activity through
 * findActivity, hide its keyboard, wait, then run the caller's action on the main dispatcher.
 */
package com.app.core.extension

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.app.features.util.provideApplicationCoroutineScope
import com.app.features.view.activity.MainActivity
import com.app.features.view.activity.StartActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun Context.makeToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.makeLongToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

/**
 * Find the closest Activity in a given Context.
 */
fun Context.findActivity(): Activity {
    // Unwraps ContextWrapper layers through baseContext until an Activity appears; a context that
    // is not a wrapper ends the loop and throws.
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    throw IllegalStateException("no activity")
}

/**
 * Checks wether there's an application available to perform a given intent.
 */
fun Context.canPerformIntent(intent: Intent): Boolean {
    val packageManager = packageManager
    // MATCH_DEFAULT_ONLY limits the query to activities that accept the default category, as
    // startActivity requires; an empty list gives false.
    val list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    return list.size > 0
}

fun Context.createPendingIntent(code: Int, intent: Intent): PendingIntent =
    PendingIntent.getBroadcast(this, code, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

fun Context.hideKeyboard(currView: View) {
    val deviceService = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    deviceService.hideSoftInputFromWindow(currView.windowToken, 0)
}

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

fun Context.startActionViewWithUri(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

fun Context.isTouchExplorationEnabled(): Boolean {
    // A missing service yields false rather than a crash.
    val manager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
    return manager?.isTouchExplorationEnabled ?: false
}

val Context.navigationBarHeight: Int
    get() {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // From Android R the bottom navigation-bar inset of the current window is read directly;
        // older versions infer it from display sizes.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager.currentWindowMetrics
            val insets = metrics.windowInsets
                .getInsets(WindowInsets.Type.navigationBars())
            insets.bottom
        } else {
            val display = windowManager.defaultDisplay

            val usableSize = Point()
            val realSize = Point()

            // With no display both points stay zero, so the result is 0.
            display?.apply {
                getSize(usableSize)
                getRealSize(realSize)
            }

            // Width is checked first to catch a side bar; e.g. a real size of 1080x2340 against a
            // usable 1080x2210 gives 130.
            return when {
                usableSize.x < realSize.x -> realSize.x - usableSize.x
                usableSize.y < realSize.y -> realSize.y - usableSize.y
                else -> 0
            }
        }
    }

fun Context.closeKeyboardAndDo(action: () -> Unit) {
    provideApplicationCoroutineScope(this).launch(Dispatchers.Main) {
        try {
            // A missing activity, or one that is not MainActivity, throws here, is logged, and the
            // action is skipped; the 250 ms delay gives the keyboard time to close before the
            // action runs.
            val activity: MainActivity = findActivity() as MainActivity
            activity.hideKeyboard()
            delay(250L)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return@launch
        }
        try {
            action()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

fun Context.closeKeyboardAndDoStart(action: () -> Unit) {
    provideApplicationCoroutineScope(this).launch(Dispatchers.Main) {
        try {
            // Same flow as closeKeyboardAndDo, but the host must be StartActivity.
            val activity: StartActivity = findActivity() as StartActivity
            activity.hideKeyboard()
            delay(250L)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return@launch
        }
        try {
            action()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
