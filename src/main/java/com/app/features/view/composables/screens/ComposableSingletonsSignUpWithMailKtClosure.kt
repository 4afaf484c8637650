package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.app.R

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsSignUpWithMailKtClosure : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when no input changed and the composer allows skipping
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-40224914, changed, -1, "com.app.features.view.composables.screens.ComposableSingletons${'$'}SignUpWithMailKt.lambda-1.<anonymous> (SignUpWithMail.kt:222)")
        }
        Text__4IGK_g(stringResource(R.string.email, composer, 6), Modifier.fillMaxWidth(), 0L, 0L, null, null, null, 0L, null, TextAlign.Companion.center_e0LSkKk, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 130556)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

}
