/*
 * Asks the user to confirm deleting a playlist in a Material 3 alert dialog. The caller owns
 * whether the dialog is shown. Dismissing the dialog and pressing Cancel both report false through
 * setShowDialog. Delete only runs onDelete, so hiding the dialog after a delete is up to that
 * callback.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.ui.theme.blue

/**
 * The composable keeps no state of its own and is shown only while the caller composes it, so the
 * flag that setShowDialog updates must be what decides whether this is called.
 */
@Composable
fun DeletePlaylistDialog(
    setShowDialog: (Boolean) -> Unit,
    onDelete: () -> Unit
) {
    // Both buttons use a transparent container so they look like text buttons. contentColor tints
    // the label: red for the destructive action and the theme blue for Cancel.
    AlertDialog(
        onDismissRequest = { setShowDialog(false) },
        confirmButton = {
            Button(
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent, // background
                    contentColor = Color.Red // label text
                ),
                onClick = { onDelete() },
                contentPadding = PaddingValues(start = 12.dp, end = 12.dp),
                content = {
                    Text(
                        text = "Delete",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            )
        },
        dismissButton = {
            Button(
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent, // background
                    contentColor = blue // label text
                ),
                onClick = { setShowDialog(false) },
                contentPadding = PaddingValues(start = 12.dp, end = 12.dp),
                content = {
                    Text(
                        text = "Cancel",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            )
        },
        title = {
            Text("Delete Playlist", fontWeight = FontWeight.Bold)
        },
        text = {
            Text("All the saved songs inside this playlist would be lost. Are you sure you want to delete this playlist?")
        }
    )
}
