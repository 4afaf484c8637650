package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding_3ABfNKs
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.app.R

import unnamed.localDim

internal object `ComposableSingletons$ReminderKt` {
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-2106420352, false, ComposableSingletonsReminderKtClosure) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1643674370, false, ComposableSingletonsReminderKtClosure2) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(-686894444, false, ComposableSingletonsReminderKtClosure3) as Function2<Composer, Int, Unit>

    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(-959330731, false, ComposableSingletonsReminderKtClosure4) as Function2<Composer, Int, Unit>

    internal val lambda_5: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-647713123, false) { buttonScope: RowScope, composer: Composer, changed: Int ->
        // Skip when no input changed and the composer allows skipping
        if (changed and 0b01010001 == 0b00010000 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance Unit
        }
        if (isTraceInProgress()) {
            traceEventStart(-647713123, changed, -1, "com.app.features.view.composables.screens.ComposableSingletons${'$'}ReminderKt.lambda-5.<anonymous> (Reminder.kt:404)")
        }
        Text__4IGK_g(stringResource(R.string.save, composer, 6), Modifier.padding_3ABfNKs(localDim.current.dimens_18_D9Ej5fM), Color.Companion.white_0d7_KjU, localDim.current.font_size_18_XSAIIZE, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131056)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        return@composableLambdaInstance Unit
    } as Function3<RowScope, Composer, Int, Unit>

}
