package com.app.features.view.composables.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.app.R
import com.app.ui.theme.primaryBright
import unnamed.localDim

object ComposableSingletonsDeletePlaylistDialogKt {

    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -553932566,
        false,
        ComposableSingletonsDeletePlaylistDialogKtClosure
    ) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -127378068,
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
                        -127378068,
                        int,
                        -1,
                        "com.app.features.view.composables.dialogs.ComposableSingletons\$DeletePlaylistDialogKt.lambda-2.<anonymous> (DeletePlaylistDialog.kt:42)"
                    )
                }
                Text(
                    LocalContext.current.getString(R.string.cancel),
                    color = primaryBright,
                    fontSize = localDim.current.font_size_15
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        174975486,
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
                        174975486,
                        int,
                        -1,
                        "com.app.features.view.composables.dialogs.ComposableSingletons\$DeletePlaylistDialogKt.lambda-3.<anonymous> (DeletePlaylistDialog.kt:49)"
                    )
                }
                Text(
                    LocalContext.current.getString(R.string.delete_playlist),
                    fontSize = localDim.current.font_size_20
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }) as Function2<Composer, Int, Unit>

    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1759230913,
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
                        -1759230913,
                        int,
                        -1,
                        "com.app.features.view.composables.dialogs.ComposableSingletons\$DeletePlaylistDialogKt.lambda-4.<anonymous> (DeletePlaylistDialog.kt:54)"
                    )
                }
                Text(
                    stringResource(R.string.delete_playlist_text),
                    fontSize = localDim.current.font_size_15
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }) as Function2<Composer, Int, Unit>
}
