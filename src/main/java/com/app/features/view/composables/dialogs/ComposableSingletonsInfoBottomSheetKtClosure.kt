/*
 * Shared composable object that draws a white drag handle each time it is invoked, so every call
 * reuses one instance.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dokar.sheets.DragHandle

internal object ComposableSingletonsInfoBottomSheetKtClosure {
    @Composable
    operator fun invoke() {
        DragHandle(color = Color.White)
    }
}
