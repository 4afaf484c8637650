package com.app.features.view.content

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric has no PDF engine (Android's PdfRenderer calls pdfium through PdfProcessor): this shadow reads the
 * page count and page size from the PDF's own text, records the pages rendered and counts the documents open; the
 * rest of PdfRenderer runs.
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
class ShadowPdfProcessor {
    private var text = ""

    @Implementation
    fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        text = String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)
        require(text.startsWith("%PDF")) { "not a PDF" }
        open++
    }

    @Implementation
    fun getNumPages(): Int = Regex("/Count (\\d+)").find(text)!!.groupValues[1].toInt()

    @Implementation
    fun getPageWidth(page: Int): Int = mediaBox()[2]

    @Implementation
    fun getPageHeight(page: Int): Int = mediaBox()[3]

    @Implementation
    fun renderPage(page: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams?, forPrinting: Boolean) {
        rendered += page
    }

    @Implementation fun retainPage(page: Int) {}

    @Implementation fun releasePage(page: Int) {}

    @Implementation fun ensurePdfDestroyed() { open-- }

    private fun mediaBox() = Regex("/MediaBox \\[([\\d ]+)]").find(text)!!.groupValues[1].split(" ").map { it.toInt() }

    companion object {
        val rendered = mutableListOf<Int>()
        var open = 0 // documents not closed yet
    }
}
