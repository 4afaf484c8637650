package com.app.features.view.composables.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import com.dokar.sheets.DragHandle

internal object ComposableSingletonsInfoBottomSheetKtClosure : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((int and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -865365271,
                int,
                -1,
                "com.app.features.view.composables.dialogs.ComposableSingletons\$InfoBottomSheetKt.lambda-1.<anonymous> (InfoBottomSheet.kt:67)"
            )
        }
        DragHandle(color = Color.White)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
