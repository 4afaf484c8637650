// Stand-in for the library io.github.mddanishansari:html-to-pdf-convertor (package
// io.github.mddanishansari.html_to_pdf), which no package registry reachable here serves. Only what this app
// calls: HtmlToPdfConvertor(context).convert(file, html, onPdfGenerationFailed, onPdfGenerated). The library
// prints a WebView; this stand-in takes the HTML's text (Html.fromHtml) and writes it, wrapped, as Helvetica
// lines on A4 pages of a PDF it writes itself (android.graphics.pdf.PdfDocument needs a native PDF backend).
package io.github.mddanishansari.html_to_pdf

import android.content.Context
import android.text.Html
import java.io.File

class HtmlToPdfConvertor(private val context: Context) {

    fun convert(
        pdfLocation: File,
        htmlString: String,
        onPdfGenerationFailed: ((Exception) -> Unit)? = null,
        onPdfGenerated: (File) -> Unit,
    ) {
        try {
            val lines = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY).toString().lines().flatMap { wrap(it) }
            val pages = lines.chunked((PAGE_HEIGHT - 2 * MARGIN) / LEADING).ifEmpty { listOf(emptyList()) }
            // 1 catalog, 2 page tree, 3 font, then a page and its content stream for each page
            val objects = mutableListOf(
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${4 + 2 * it} 0 R" }}] /Count ${pages.size} >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
            )
            pages.forEachIndexed { i, page ->
                val text = page.joinToString(" ") { "(" + it.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") '" }
                val stream = "BT /F1 $FONT_SIZE Tf $LEADING TL $MARGIN ${PAGE_HEIGHT - MARGIN} Td $text ET"
                objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $PAGE_WIDTH $PAGE_HEIGHT] " +
                    "/Resources << /Font << /F1 3 0 R >> >> /Contents ${5 + 2 * i} 0 R >>"
                objects += "<< /Length ${stream.length} >>\nstream\n$stream\nendstream"
            }
            val pdf = StringBuilder("%PDF-1.4\n")
            val offsets = objects.mapIndexed { i, body -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") } }
            val xref = pdf.length
            pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
            offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
            pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
            pdfLocation.parentFile?.mkdirs()
            // one byte a character, so the offsets above are byte offsets
            pdfLocation.writeBytes(pdf.toString().map { if (it.code < 256) it else '?' }.joinToString("").toByteArray(Charsets.ISO_8859_1))
        } catch (e: Exception) {
            onPdfGenerationFailed?.invoke(e)
            return
        }
        onPdfGenerated(pdfLocation)
    }

    // Helvetica at FONT_SIZE fits about LINE_CHARS average characters between the margins
    private fun wrap(line: String): List<String> =
        if (line.length <= LINE_CHARS) listOf(line)
        else line.lastIndexOf(' ', LINE_CHARS).let { cut -> if (cut > 0) cut else LINE_CHARS }
            .let { cut -> listOf(line.substring(0, cut)) + wrap(line.substring(cut).trimStart()) }

    private companion object {
        // A4 in PostScript points, with a margin on every side
        const val PAGE_WIDTH = 595
        const val PAGE_HEIGHT = 842
        const val MARGIN = 36
        const val FONT_SIZE = 11
        const val LEADING = 14
        const val LINE_CHARS = 95
    }
}
