package com.app.features.view.composables.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.sp
import com.app.ui.theme.primaryBright
import unnamed.localDim

object ComposableSingletonsDeleteSessionDialogKt {

    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -1428954206,
        false,
        object : Function3<RowScope, Composer, Int, Unit> {
            override fun invoke(RowScope: RowScope, composer: Composer, int: Int) {
                // Skip when nothing changed and the composer allows skipping
                if ((int and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1428954206,
                        int,
                        -1,
                        "com.app.features.view.composables.dialogs.ComposableSingletons\$DeleteSessionDialogKt.lambda-1.<anonymous> (DeleteSessionDialog.kt:29)"
                    )
                }
                Text("Delete", color = primaryBright, fontSize = 15.sp)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -1090666656,
        false,
        object : Function3<RowScope, Composer, Int, Unit> {
            override fun invoke(RowScope: RowScope, composer: Composer, int: Int) {
                // Skip when nothing changed and the composer allows skipping
                if ((int and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1090666656,
                        int,
                        -1,
                        "com.app.features.view.composables.dialogs.ComposableSingletons\$DeleteSessionDialogKt.lambda-2.<anonymous> (DeleteSessionDialog.kt:40)"
                    )
                }
                Text("Cancel", color = primaryBright, fontSize = 15.sp)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -307641074,
        false,
        object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, int: Int) {
                // Skip when nothing changed and the composer allows skipping
                if ((int and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -307641074,
                        int,
                        -1,
                        "com.app.features.view.composables.dialogs.ComposableSingletons\$DeleteSessionDialogKt.lambda-3.<anonymous> (DeleteSessionDialog.kt:44)"
                    )
                }
                Text("Delete session", fontSize = localDim.current.font_size_20)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }) as Function2<Composer, Int, Unit>

    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -138497299,
        false,
        object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, int: Int) {
                // Skip when nothing changed and the composer allows skipping
                if ((int and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -138497299,
                        int,
                        -1,
                        "com.app.features.view.composables.dialogs.ComposableSingletons\$DeleteSessionDialogKt.lambda-4.<anonymous> (DeleteSessionDialog.kt:50)"
                    )
                }
                Text(
                    "Do you really want to delete this session?",
                    fontSize = localDim.current.font_size_15
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }) as Function2<Composer, Int, Unit>
}
