/*
 * Provides a Row-scoped composable label for deleting a playlist, drawn in primaryBright at the
 * themed 15 font size.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.app.R
import com.app.ui.theme.primaryBright
import com.app.ui.theme.LocalDim

/**
 * Reads the text through LocalContext and getString instead of stringResource, so it is looked up
 * in the current context's resources on each composition.
 */
internal val ComposableSingletonsDeletePlaylistDialogKtClosure: @Composable RowScope.() -> Unit = {
    val context = LocalContext.current
    val deletePLaylist: String = context.getString(R.string.delete_playlist)
    Text(
      text = deletePLaylist,
      color = primaryBright,
      fontSize = LocalDim.current.font_size_15,
    )
}
