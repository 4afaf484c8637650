package com.app.features.view.composables.components.pdfReader

import androidx.annotation.RawRes

/** Where a PDF for [HorizontalPdfReaderState] comes from. */
sealed class ResourceType {
    /** A PDF bundled in res/raw. */
    data class Asset(@RawRes val raw: Int) : ResourceType()
}
