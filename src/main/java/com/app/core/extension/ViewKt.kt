package com.app.core.extension

import android.view.HapticFeedbackConstants
import android.view.View

/**
 * Short haptic feedback, as for a long press.
 */
fun View.vibrate() {
    performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
}
