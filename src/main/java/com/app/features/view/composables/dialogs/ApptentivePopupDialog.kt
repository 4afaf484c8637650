/*
 * Builds a two-button yes/no alert whose visibility lives in the caller's dialogState. Both
 * buttons set dialogState to false, run their own callback and set
 * AppPreferences.isApptentiveShowed to true, so either answer is recorded the same way. A
 * dismissal outside the buttons only clears dialogState: it runs no callback and leaves the flag
 * untouched. The title slot is unused, and the heading and body text are drawn inside a
 * gradient-filled, bordered column in the text slot.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.app.R
import com.app.features.util.AppPreferences

/**
 * The caller owns dialogState, and this dialog only ever writes false to it. The two callbacks run
 * synchronously inside the button click handlers.
 */
@Composable
fun ApptentivePopupDialog(
    dialogState: MutableState<Boolean>,
    positiveCallback: () -> Unit,
    negativeCallback: () -> Unit
) {
    // The lambda is keyed on the state object, so it is rebuilt only when a different MutableState
    // instance is passed in, not when its value changes.
    val onDismiss = remember(dialogState) {
        { dialogState.value = false }
    }

    // The confirm button runs positiveCallback before it hides the dialog. The dismiss button
    // hides the dialog first and then runs negativeCallback, so that callback sees dialogState
    // already false.
    AlertDialog(
        title = null,
        confirmButton = {
            Button(
                onClick = {
                    positiveCallback()
                    dialogState.value = false
                    AppPreferences.isApptentiveShowed = true
                },
                contentPadding = PaddingValues(start = 12.dp, end = 12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            ) {
                // The button container is transparent, so only this tertiary-coloured label is
                // visible. The same holds for the "no" button.
                MatchesText(
                    text = stringResource(R.string.yes_id),
                    style = MatchesTheme.typography.bodyBold.bodyBold,
                    color = MaterialTheme.colorScheme.tertiary,
                )
            }
        },
        dismissButton = {
            Button(
                onClick = {
                    dialogState.value = false
                    negativeCallback()
                    AppPreferences.isApptentiveShowed = true
                },
                contentPadding = PaddingValues(start = 12.dp, end = 12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            ) {
                // This mirrors the confirm label so both answers share one style.
                MatchesText(
                    text = stringResource(R.string.no_id),
                    style = MatchesTheme.typography.bodyBold.bodyBold,
                    color = MaterialTheme.colorScheme.tertiary,
                )
            }
        },
        text = {
            Column(
                modifier = Modifier
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                MaterialTheme.colorScheme.primary,
                                MaterialTheme.colorScheme.tertiary,
                            )
                        ),
                        shape = RoundedCornerShape(16.dp),
                    )
                    .border(
                        width = 1.dp,
                        color = MaterialTheme.colorScheme.secondary.copy(alpha = 0.5f),
                        shape = RoundedCornerShape(16.dp)
                    )
            ) {
                // The two chained paddings add up, giving 24dp on top and 24 + 16 = 40dp on each
                // side.
                MatchesText(
                    text = stringResource(id = R.string.enjoying_matches_id),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MatchesTheme.typography.headlineBold.headlineBold,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp, start = 24.dp, end = 24.dp)
                        .padding(horizontal = 16.dp),
                    textAlign = TextAlign.Center
                )
                // This separates the heading from the body text.
                MatchesSpacer(size = 22)
                // The paddings stack here too: 26dp on each side, 8dp on top and 8 + 32 = 40dp at
                // the bottom.
                MatchesText(
                    text = stringResource(id = R.string.leave_review_id),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MatchesTheme.typography.bodyRegular.bodyRegular,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 26.dp, vertical = 8.dp)
                        .padding(bottom = 32.dp),
                    textAlign = TextAlign.Center
                )
            }
        },
        onDismissRequest = onDismiss,
    )
}
