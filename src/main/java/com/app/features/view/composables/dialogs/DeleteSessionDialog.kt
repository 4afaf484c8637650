/*
 * Asks the user to confirm deleting a session in a Material 3 alert dialog. It receives the
 * caller's MutableState<Boolean> and sets it to false itself on outside dismissal, on Cancel and
 * after Delete. Anything that reads that state then stops showing the dialog, so the caller only
 * has to supply the delete action.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.ui.theme.blue

/**
 * dialogState is shared with the caller. Writing false here recomposes whatever reads it, and that
 * is how the dialog leaves composition; writing true is left entirely to the caller.
 */
@Composable
fun DeleteSessionDialog(
    dialogState: MutableState<Boolean>,
    onDeleteComplete: () -> Unit
) {
    // On Delete, onDeleteComplete runs before the state is cleared, so the callback still sees
    // dialogState as true, and if it throws, the flag is never set to false. Label colors are set
    // on each Text rather than through contentColor. Color.Unspecified lets the title and body
    // fall back to the text colors the dialog supplies.
    AlertDialog(
        onDismissRequest = { dialogState.value = false },
        confirmButton = {
            Button(
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent // background
                ),
                onClick = {
                    onDeleteComplete.invoke()
                    dialogState.value = false
                },
                contentPadding = PaddingValues(start = 12.dp, end = 12.dp),
                content = {
                    Text(
                        text = "Delete",
                        color = Color.Red,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            )
        },
        dismissButton = {
            Button(
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent // background
                ),
                onClick = { dialogState.value = false },
                contentPadding = PaddingValues(start = 12.dp, end = 12.dp),
                content = {
                    Text(
                        text = "Cancel",
                        color = blue,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            )
        },
        title = {
            Text(
                text = "Delete Session",
                color = Color.Unspecified,
                fontWeight = FontWeight.Bold
            )
        },
        text = {
            Text(
                text = "All the saved tracks inside this session would be lost. Are you sure you want to delete this session?",
                color = Color.Unspecified
            )
        }
    )
}
