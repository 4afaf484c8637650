/*
 * Shows a two-button Material 3 alert dialog whose visibility is a boolean state owned by the
 * caller. Every exit (back press, outside tap, either button) sets that state to false, and each
 * button runs its callback before doing so. The caller shows the dialog while the state is true.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.ui.theme.primaryBright

import com.app.ui.theme.LocalDim

/**
 * Both callbacks default to no-ops, so omitting them gives buttons that only close the dialog.
 */
@Composable
fun BasicAlertDialog(
    dialogState: MutableState<Boolean>,
    title: String,
    text: String,
    leftText: String = "Cancel",
    leftOnClick: () -> Unit = {},
    rightText: String = "OK",
    rightOnClick: () -> Unit = {},
    ) {
    // A back press or outside tap only closes the dialog; neither leftOnClick nor rightOnClick
    // runs.
    return AlertDialog(
        onDismissRequest = {
            dialogState.value = false
        },
        confirmButton = {
            Button(
                onClick = {
                rightOnClick()
                dialogState.value = false
            },
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                contentPadding = PaddingValues(start = 12.dp, end = 12.dp)
            ) {
                // The transparent container with primaryBright text makes each Button look like a
                // text button, with a fixed 15.sp size instead of a LocalDim value.
                Text( text = rightText, color = primaryBright, fontSize = 15.sp)
            }
        },
        dismissButton = {
            Button(
                onClick = {
                leftOnClick()
                dialogState.value = false
            },
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                contentPadding = PaddingValues(start = 12.dp, end = 12.dp)
            ) {
                Text( text = leftText, color = primaryBright, fontSize = 15.sp)
            }
        },
        title = {
            val dim = LocalDim.current

            Text(
                text = title,
                fontSize = dim.font_size_20,
            )
        },
        text = {
            val dim = LocalDim.current

            Text(
                text = text,
                fontSize = dim.font_size_15,
            )
        },
    )
}
