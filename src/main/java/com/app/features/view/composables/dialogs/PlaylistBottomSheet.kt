/*
 * Builds the playlist options sheet: three full-width text rows for rename, delete and cancel on a
 * primaryBright background. The sheet's visibility lives in bottomSheetState, which the caller
 * owns. The rows only invoke their callbacks and do not collapse the sheet themselves.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.app.R
import com.app.core.extension.clickableNoRipple
import com.app.ui.theme.LocalDim
import com.app.ui.theme.primaryBright
import com.dokar.sheets.BottomSheet
import com.dokar.sheets.BottomSheetState
import com.dokar.sheets.DragHandle

// The playlist's "⋮" menu: rename or delete the playlist, or close the sheet.
@Composable
fun PlaylistBottomSheet(
    onDelete: () -> Unit,
    onRename: () -> Unit,
    onDismiss: () -> Unit,
    bottomSheetState: BottomSheetState,
) {
    BottomSheet(
        state = bottomSheetState,
        backgroundColor = primaryBright,
        dragHandle = { DragHandle(color = Color.White) },
    ) {
        // The bottom padding keeps the last row clear of the sheet's lower edge.
        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            SheetAction(stringResource(R.string.rename_playlist), onRename)
            SheetAction(stringResource(R.string.delete_playlist), onDelete)
            // Cancel only calls onDismiss; closing the sheet is up to that callback.
            SheetAction(stringResource(R.string.cancel), onDismiss)
        }
    }
}

@Composable
private fun SheetAction(text: String, onClick: () -> Unit) {
    // clickableNoRipple comes before padding, so the whole padded row receives taps, not just the
    // text glyphs.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .clickableNoRipple { onClick() }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        color = Color.White,
        fontSize = LocalDim.current.font_size_16
    )
}
