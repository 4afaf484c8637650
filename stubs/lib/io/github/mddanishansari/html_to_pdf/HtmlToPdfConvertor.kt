// Stand-in for the library io.github.mddanishansari:html-to-pdf-convertor (package
// io.github.mddanishansari.html_to_pdf), which no package registry reachable here serves. Only what this app
// calls: HtmlToPdfConvertor(context).convert(file, html, onPdfGenerationFailed, onPdfGenerated). The library
// prints a WebView; this stand-in lays the HTML out as styled text (Html.fromHtml + StaticLayout) over A4
// pages of an android.graphics.pdf.PdfDocument and writes them to the file.
package io.github.mddanishansari.html_to_pdf

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.text.Html
import android.text.StaticLayout
import android.text.TextPaint
import java.io.File

class HtmlToPdfConvertor(private val context: Context) {

    fun convert(
        pdfLocation: File,
        htmlString: String,
        onPdfGenerationFailed: ((Exception) -> Unit)? = null,
        onPdfGenerated: (File) -> Unit,
    ) {
        val document = PdfDocument()
        try {
            val text = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
            val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply { textSize = 12f }
            val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, PAGE_WIDTH - 2 * MARGIN).build()
            var line = 0
            var pageNumber = 1
            do {
                // Fit whole lines on this page, then draw that slice of the layout.
                val top = layout.getLineTop(line)
                var end = line
                while (end < layout.lineCount && layout.getLineBottom(end) - top <= PAGE_HEIGHT - 2 * MARGIN) end++
                if (end == line) end++
                val page = document.startPage(PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber++).create())
                page.canvas.apply {
                    translate(MARGIN.toFloat(), (MARGIN - top).toFloat())
                    clipRect(0, top, PAGE_WIDTH - 2 * MARGIN, layout.getLineBottom(end - 1))
                    layout.draw(this)
                }
                document.finishPage(page)
                line = end
            } while (line < layout.lineCount)
            pdfLocation.parentFile?.mkdirs()
            pdfLocation.outputStream().use { document.writeTo(it) }
        } catch (e: Exception) {
            onPdfGenerationFailed?.invoke(e)
            return
        } finally {
            document.close()
        }
        onPdfGenerated(pdfLocation)
    }

    private companion object {
        // A4 in PostScript points, with a margin on every side
        const val PAGE_WIDTH = 595
        const val PAGE_HEIGHT = 842
        const val MARGIN = 36
    }
}
