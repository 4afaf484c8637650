package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.app.R
import com.app.ui.theme.primaryBright

import unnamed.localDim

internal object `ComposableSingletons$SignUpKt` {
    internal val lambda_1: Function3<BoxScope, Composer, Int, Unit> = composableLambdaInstance(1409521097, false) { buttonScope: BoxScope, composer: Composer, changed: Int ->
        // Skip when no input changed and the composer allows skipping
        if (changed and 0b01010001 == 0b00010000 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance Unit
        }
        if (isTraceInProgress()) {
            traceEventStart(1409521097, changed, -1, "com.app.features.view.composables.screens.ComposableSingletons${'$'}SignUpKt.lambda-1.<anonymous> (SignUp.kt:273)")
        }
        Text__4IGK_g(stringResource(R.string.sign_up_with_mail, composer, 6), Modifier, Color.Companion.white_0d7_KjU, localDim.current.font_size_14_XSAIIZE, null, FontWeight.Companion.bold, null, 0L, null, TextAlign.Companion.center_e0LSkKk, 0L, 0, false, 0, 0, null, null, composer, 197040, 0, 130512)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        return@composableLambdaInstance Unit
    } as Function3<BoxScope, Composer, Int, Unit>

    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(90465027, false) { buttonScope: RowScope, composer: Composer, changed: Int ->
        // Skip when no input changed and the composer allows skipping
        if (changed and 0b01010001 == 0b00010000 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance Unit
        }
        if (isTraceInProgress()) {
            traceEventStart(90465027, changed, -1, "com.app.features.view.composables.screens.ComposableSingletons${'$'}SignUpKt.lambda-2.<anonymous> (SignUp.kt:298)")
        }
        Text__4IGK_g(stringResource(R.string.continue_without_account, composer, 6), Modifier.fillMaxWidth(), primaryBright, localDim.current.font_size_14_XSAIIZE, null, FontWeight.Companion.bold, null, 0L, null, TextAlign.Companion.center_e0LSkKk, 0L, 0, false, 0, 0, null, null, composer, 196656, 0, 130512)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        return@composableLambdaInstance Unit
    } as Function3<RowScope, Composer, Int, Unit>

}
