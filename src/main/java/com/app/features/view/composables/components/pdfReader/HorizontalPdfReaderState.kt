package com.app.features.view.composables.components.pdfReader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * State of a [HorizontalPDFReader]: the PDF [resource], the page shown and the number of pages. Pages are
 * rendered with [PdfRenderer] from a copy of the resource in the cache folder; [isZoomEnable] lets pages be
 * pinch-zoomed, [isAccessibleEnable] gives each page a content description for screen readers.
 */
class HorizontalPdfReaderState(
    val resource: ResourceType,
    val isZoomEnable: Boolean = false,
    val isAccessibleEnable: Boolean = false,
) {
    var currentPage by mutableStateOf(0)
        internal set
    var pdfPageCount by mutableStateOf(0)
        private set

    internal var pagerState: PagerState? by mutableStateOf(null)
    internal var requestedPage: Int? by mutableStateOf(null)
    private var renderer: PdfRenderer? = null
    private val renderLock = Mutex()

    fun isScrolling(): Boolean = pagerState?.isScrollInProgress == true

    /** Shows [page] (kept for when the reader is first shown, if the PDF is not open yet). */
    fun scrollTo(page: Int) {
        currentPage = page
        requestedPage = page
    }

    internal suspend fun open(context: Context) = withContext(Dispatchers.IO) {
        renderLock.withLock {
            if (renderer != null) return@withLock
            val file = when (resource) {
                is ResourceType.Asset -> File(context.cacheDir, "pdf_${resource.raw}.pdf").also { file ->
                    if (!file.exists()) context.resources.openRawResource(resource.raw).use { input ->
                        file.outputStream().use { input.copyTo(it) }
                    }
                }
            }
            renderer = PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).also {
                pdfPageCount = it.pageCount
            }
        }
    }

    /** Closes the renderer and its file; the next [open] opens them again. */
    internal suspend fun close() = withContext(Dispatchers.IO) {
        renderLock.withLock {
            renderer?.close()
            renderer = null
            pdfPageCount = 0
        }
    }

    /** Renders page [index] [width] pixels wide. */
    internal suspend fun renderPage(index: Int, width: Int): Bitmap? = withContext(Dispatchers.IO) {
        renderLock.withLock {
            renderer?.openPage(index)?.use { page ->
                Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888).also {
                    it.eraseColor(Color.WHITE)
                    page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                }
            }
        }
    }
}
