/*
 * Shows a modal alert dialog whose visibility flag belongs to the caller. Each of its two buttons
 * calls the caller's callback first and then sets the flag to false. Dismissing the dialog any
 * other way only clears the flag.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The dialog is drawn whenever this function is composed, without reading dialogState, so the
 * caller must compose it only while dialogState.value is true.
 */
@Composable
fun ApptentiveReminderDialog(
    dialogState: MutableState<Boolean>,
    onPositiveCallback: () -> Unit,
    onNegativeCallback: () -> Unit,
) {
    // A dismiss request (back press or outside tap) calls neither callback. Both buttons use a
    // transparent container with 12dp horizontal padding.
    AlertDialog(
        onDismissRequest = { dialogState.value = false },
        confirmButton = {
            Button(
                onClick = {
                    onPositiveCallback()
                    dialogState.value = false
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent
                ),
                contentPadding = PaddingValues(start = 12.dp, end = 12.dp),
                content = ComposableSingletonsApptentiveReminderDialogKt.lambda_1
            )
        },
        dismissButton = {
            Button(
                onClick = {
                    onNegativeCallback()
                    dialogState.value = false
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent
                ),
                contentPadding = PaddingValues(start = 12.dp, end = 12.dp),
                content = ComposableSingletonsApptentiveReminderDialogKt.lambda_2
            )
        },
        text = ComposableSingletonsApptentiveReminderDialogKt.lambda_3
    )
}
