// Stand-in for the composables of the library io.github.dokar3:sheets (package com.dokar.sheets), which no
// package registry reachable here serves. Only what this app calls: BottomSheet(state, peekHeight,
// backgroundColor, dragHandle, content), DragHandle(color) and PeekHeight.dp(). Like the library, the sheet
// shows in a dialog window while its state is visible, slides up from the bottom, can be dragged, and
// collapses on a tap outside it or on back.
package com.dokar.sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** The height of a peeked sheet: [dp] or a [fraction] of the sheet's height. */
sealed class PeekHeight {
    internal class Dps(val value: Dp) : PeekHeight()
    internal class Fraction(val value: Float) : PeekHeight()

    companion object {
        fun dp(value: Int): PeekHeight = Dps(value.dp)
        fun fraction(value: Float): PeekHeight = Fraction(value)
    }
}

@Composable
fun BottomSheet(
    state: BottomSheetState,
    modifier: Modifier = Modifier,
    peekHeight: PeekHeight = PeekHeight.fraction(0.5f),
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    dragHandle: @Composable () -> Unit = { DragHandle() },
    content: @Composable () -> Unit,
) {
    if (!state.visible) return
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    Dialog(
        onDismissRequest = { scope.launch { state.collapse() } },
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .clickable(null, null) { scope.launch { state.collapse() } },
        ) {
            Column(
                modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .onSizeChanged { size ->
                        state.contentHeight = size.height
                        state.peekHeightPx = when (peekHeight) {
                            is PeekHeight.Dps -> with(density) { peekHeight.value.roundToPx() }
                            is PeekHeight.Fraction -> (size.height * peekHeight.value).roundToInt()
                        }
                    }
                    .offset { IntOffset(0, state.offsetY.value.coerceIn(0f, state.contentHeight.toFloat()).roundToInt()) }
                    .draggable(
                        rememberDraggableState { dy -> scope.launch { state.offsetY.snapTo((state.offsetY.value + dy).coerceAtLeast(0f)) } },
                        Orientation.Vertical,
                        onDragStopped = { state.settle() },
                    )
                    .clickable(null, null) {}
                    .background(backgroundColor, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
            ) {
                dragHandle()
                content()
            }
        }
    }
    // Once measured, slide in from below to the value asked for (the first expand()/peek() came before that).
    LaunchedEffect(state.contentHeight > 0) {
        if (state.contentHeight > 0) {
            if (state.offsetY.value > state.contentHeight) state.offsetY.snapTo(state.contentHeight.toFloat())
            state.offsetY.animateTo(state.targetOffset())
        }
    }
}

/** The small bar at the top of a sheet that shows it can be dragged. */
@Composable
fun DragHandle(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
) {
    Box(modifier.fillMaxWidth().padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
        Box(Modifier.size(32.dp, 4.dp).background(color, RoundedCornerShape(2.dp)))
    }
}
