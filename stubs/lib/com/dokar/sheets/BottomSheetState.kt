// Stand-in for the state class of the library io.github.dokar3:sheets (package com.dokar.sheets), which no
// package registry reachable here serves. Only the members this app calls: BottomSheetState() (built
// directly by ProfileViewModel/SessionsViewModel), rememberBottomSheetState(), visible, expand(), peek(), collapse().
package com.dokar.sheets

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/** The three values of a sheet, as in the library. */
enum class BottomSheetValue { Expanded, Peeked, Collapsed }

@Composable
fun rememberBottomSheetState(
    initialValue: BottomSheetValue = BottomSheetValue.Collapsed,
): BottomSheetState = remember { BottomSheetState(initialValue) }

/** Visibility and position of a [BottomSheet]; [expand], [peek] and [collapse] animate the sheet there. */
@Stable
class BottomSheetState(initialValue: BottomSheetValue = BottomSheetValue.Collapsed) {
    /** True while the sheet is shown (from expand()/peek() until a collapse() has finished). */
    var visible by mutableStateOf(initialValue != BottomSheetValue.Collapsed)
        private set

    var value by mutableStateOf(initialValue)
        private set

    // Distance in px the sheet is moved down from its fully expanded place; set up by BottomSheet's layout.
    internal val offsetY = Animatable(Float.MAX_VALUE)
    internal var contentHeight by mutableStateOf(0)
    internal var peekHeightPx by mutableStateOf(Int.MAX_VALUE)

    suspend fun expand() = moveTo(BottomSheetValue.Expanded)

    suspend fun peek() = moveTo(BottomSheetValue.Peeked)

    suspend fun collapse() {
        moveTo(BottomSheetValue.Collapsed)
        visible = false
    }

    private suspend fun moveTo(target: BottomSheetValue) {
        if (target != BottomSheetValue.Collapsed) visible = true
        value = target
        // Before the sheet has been measured, BottomSheet animates to [value] once it knows its height.
        if (contentHeight > 0) offsetY.animateTo(targetOffset())
    }

    internal fun targetOffset(): Float = when (value) {
        BottomSheetValue.Expanded -> 0f
        BottomSheetValue.Peeked -> (contentHeight - peekHeightPx).coerceAtLeast(0).toFloat()
        BottomSheetValue.Collapsed -> contentHeight.toFloat()
    }

    /** Where a drag that ended at the current offset settles: the nearest of expanded, peeked, collapsed. */
    internal suspend fun settle() {
        val y = offsetY.value
        val peekY = (contentHeight - peekHeightPx).coerceAtLeast(0).toFloat()
        when {
            y < peekY / 2 -> expand()
            peekY > 0 && y < (peekY + contentHeight) / 2 -> peek()
            else -> collapse()
        }
    }
}
