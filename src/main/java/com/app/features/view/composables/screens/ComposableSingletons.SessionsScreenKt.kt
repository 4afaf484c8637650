package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.app.R

import unnamed.localDim

internal object `ComposableSingletons$SessionsScreenKt` {
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(609577762, false) { buttonScope: RowScope, composer: Composer, changed: Int ->
        // Skip when no input changed and the composer allows skipping
        if (changed and 0b01010001 == 0b00010000 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance Unit
        }
        if (isTraceInProgress()) {
            traceEventStart(609577762, changed, -1, "com.app.features.view.composables.screens.ComposableSingletons${'$'}SessionsScreenKt.lambda-1.<anonymous> (SessionsScreen.kt:864)")
        }
        Text__4IGK_g(stringResource(R.string.retry, composer, 6), null, Color.Companion.white_0d7_KjU, localDim.current.font_size_14_XSAIIZE, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131058)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        return@composableLambdaInstance Unit
    } as Function3<RowScope, Composer, Int, Unit>

}
