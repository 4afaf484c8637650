package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.app.R

import unnamed.localDim

internal object `ComposableSingletons$RestorePurchaseKt` {
    internal val lambda_1: Function3<BoxScope, Composer, Int, Unit> = composableLambdaInstance(-1312474523, false) { buttonScope: BoxScope, composer: Composer, changed: Int ->
        // Skip when no input changed and the composer allows skipping
        if (changed and 0b01010001 == 0b00010000 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance Unit
        }
        if (isTraceInProgress()) {
            traceEventStart(-1312474523, changed, -1, "com.app.features.view.composables.screens.ComposableSingletons${'$'}RestorePurchaseKt.lambda-1.<anonymous> (RestorePurchase.kt:193)")
        }
        Text__4IGK_g(stringResource(R.string.restore, composer, 6), Modifier.fillMaxWidth(), Color.Companion.white_0d7_KjU, localDim.current.font_size_16_XSAIIZE, null, null, null, 0L, null, TextAlign.Companion.center_e0LSkKk, 0L, 0, false, 0, 0, null, null, composer, 432, 0, 130544)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        return@composableLambdaInstance Unit
    } as Function3<BoxScope, Composer, Int, Unit>

}
