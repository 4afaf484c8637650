/*
 * Keeps a horizontal PDF reader state for the bundled book asset and, in loadPdf on the IO
 * dispatcher, creates that state once and scrolls it to the page stored in
 * AppPreferences.bookCurrentPage.
 */
package com.app.features.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.app.R
import com.app.core.platform.BaseViewModel
import com.app.features.util.AppPreferences
import com.app.features.view.composables.components.pdfReader.HorizontalPdfReaderState
import com.app.features.view.composables.components.pdfReader.ResourceType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Compose-observable, so UI reading it recomposes once loadPdf assigns it; null until then.
     */
    var pdfState: HorizontalPdfReaderState? by mutableStateOf(null)

    fun loadPdf() {
        viewModelScope.launch(Dispatchers.IO) {
            // Repeated loadPdf calls keep the existing state and only repeat the scroll.
            if (pdfState == null) {
                pdfState = HorizontalPdfReaderState(
                    ResourceType.Asset(R.raw.book),
                    true,
                    true
                )
            }
            pdfState?.scrollTo(AppPreferences.bookCurrentPage)
        }
    }

}
