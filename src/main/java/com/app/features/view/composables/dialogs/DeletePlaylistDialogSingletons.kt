/*
 * Holds a playlist-deletion dialog's content pieces as object-level lambdas, created once and
 * reused across recompositions. RowScope entries fit button rows; plain ones fit the title and
 * body slots.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.app.R
import com.app.ui.theme.primaryBright
import com.app.ui.theme.localDim

object ComposableSingletonsDeletePlaylistDialogKt {

    /**
     * Points at a separate closure object instead of an inline lambda.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = ComposableSingletonsDeletePlaylistDialogKtClosure

    /**
     * Label text comes from resources through the current Context, and its size comes from the
     * theme's local dimensions.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            LocalContext.current.getString(R.string.cancel),
            color = primaryBright,
            fontSize = localDim.current.font_size_15
        )
    }

    internal val lambda_3: @Composable () -> Unit = {
        Text(
            LocalContext.current.getString(R.string.delete_playlist),
            fontSize = localDim.current.font_size_20
        )
    }

    /**
     * This one uses stringResource, unlike the Context lookups above.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Text(
            stringResource(R.string.delete_playlist_text),
            fontSize = localDim.current.font_size_15
        )
    }
}
