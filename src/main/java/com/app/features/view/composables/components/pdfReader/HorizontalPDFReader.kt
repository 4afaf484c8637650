/*
 * Shows the PDF of a HorizontalPdfReaderState as a horizontal pager of bitmaps. The first effect
 * opens the PDF when the reader enters composition and closes it when it leaves. Nothing is laid
 * out until the state reports pages. The pager then starts at the saved page, writes each settled
 * page back to currentPage, and jumps to any requestedPage. Each page is rendered at the
 * container's pixel width, and pinch zoom can be added when the state allows it.
 */
package com.app.features.view.composables.components.pdfReader

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withContext

/** Shows the PDF of [state] a page at a time, swiped horizontally. */
@Composable
fun HorizontalPDFReader(state: HorizontalPdfReaderState, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    LaunchedEffect(state) {
        // the PDF stays open while the reader is shown
        try {
            state.open(context)
            awaitCancellation()
        } finally {
            // The effect is already cancelled at this point, so without NonCancellable the
            // suspending close would throw at once and the renderer and its file would stay open.
            withContext(NonCancellable) { state.close() }
        }
    }
    // pdfPageCount stays 0 until open has finished and again after close, so nothing is drawn;
    // this return also avoids coerceIn(0, -1), which throws.
    if (state.pdfPageCount == 0) return
    // For example, a saved currentPage of 5 in a 3-page PDF starts the pager on index 2.
    val pagerState = rememberPagerState(initialPage = state.currentPage.coerceIn(0, state.pdfPageCount - 1)) { state.pdfPageCount }
    // Storing the pager lets isScrolling work, and collecting its page keeps currentPage in step
    // with swipes.
    LaunchedEffect(pagerState) {
        state.pagerState = pagerState
        snapshotFlow { pagerState.currentPage }.collect { state.currentPage = it }
    }
    // Keyed on requestedPage, so each new request runs again; resetting it to null lets the same
    // page be requested twice.
    LaunchedEffect(state.requestedPage) {
        state.requestedPage?.let { pagerState.scrollToPage(it.coerceIn(0, state.pdfPageCount - 1)) }
        state.requestedPage = null
    }
    BoxWithConstraints(modifier) {
        // A bitmap needs a finite width, so an unbounded container falls back to 1080 pixels.
        val width = if (constraints.maxWidth == Constraints.Infinity) 1080 else constraints.maxWidth
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { index ->
            val bitmap by produceState<android.graphics.Bitmap?>(null, index, width) { value = state.renderPage(index, width) }
            var scale by remember { mutableFloatStateOf(1f) }
            bitmap?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = if (state.isAccessibleEnable) "Page ${index + 1} of ${state.pdfPageCount}" else null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(if (state.isZoomEnable) Modifier.pointerInput(Unit) {
                            // pinch with two fingers; a one-finger swipe is left to the pager
                            awaitEachGesture {
                                // Unconsumed is not required, so the gesture is still tracked
                                // after the pager has taken the first touch.
                                awaitFirstDown(requireUnconsumed = false)
                                do {
                                    val event = awaitPointerEvent()
                                    // Only multi-finger events zoom and are consumed; for example,
                                    // scale 2.5 times a zoom of 1.5 gives 3.75, which is clamped
                                    // to 3.
                                    if (event.changes.size > 1) {
                                        scale = (scale * event.calculateZoom()).coerceIn(1f, 3f)
                                        event.changes.forEach { change -> change.consume() }
                                    }
                                } while (event.changes.any { change -> change.pressed })
                            }
                        } else Modifier)
                        .graphicsLayer(scaleX = scale, scaleY = scale),
                )
            }
        }
    }
}
