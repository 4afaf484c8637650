/*
 * Shows a Material 3 alert dialog with a 110 dp picture and title on top, centered body text, a
 * confirm button, an optional cancel button and an optional "don't show again" checkbox row. The
 * caller controls visibility through setShowDialog, and the dialog keeps only the checkbox state
 * and its own measured width. Button clicks and checkbox toggles are handed to separately declared
 * closure objects, which receive the flag, the caller's callback, setShowDialog and the checkbox
 * state holder. The body column's width is taken from the width the dialog reports after layout,
 * so it settles only on a later recomposition.
 */
package com.app.features.view.composables.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.R
import com.app.core.extension.clickableNoRipple
import com.app.core.extension.toDp
import com.app.features.util.AppPreferences
import com.app.ui.theme.primaryBright
import com.app.ui.theme.LocalDim

/**
 * A null confirmText still renders the confirm button, with an empty label through orEmpty, while
 * a null cancelText removes the cancel button entirely.
 */
@Composable
fun PictureAlertDialog(
    setShowDialog: (Boolean) -> Unit,
    @DrawableRes image: Int,
    title: String,
    text: String,
    confirmText: String? = "OK",
    cancelText: String? = null,
    onConfirm: (Boolean) -> Unit = PictureAlertDialogPictureAlertDialogClosure,
    onCancel: (Boolean) -> Unit = PictureAlertDialogPictureAlertDialogClosure2,
    showIgnoreOption: Boolean = false
) {
    // The MutableState holder itself is passed to the click closures, so they can read or change
    // the current value when clicked instead of a value captured during composition.
    val isCheckedState = remember { mutableStateOf(false) }
    // This delegated read is what the Checkbox renders, so a change through the holder recomposes
    // the checkbox.
    val isChecked by isCheckedState
    // Starts at 0 and is written after the dialog is first laid out, which triggers the
    // recomposition that resizes the body column.
    var dialogWidth by remember { mutableIntStateOf(0) }

    // Reports the dialog's measured width in pixels into dialogWidth whenever the dialog is
    // positioned.
    var modifier = Modifier
        .onGloballyPositioned { layoutCoordinates ->
            dialogWidth = layoutCoordinates.size.width
        }

    // Dismissing by tapping outside or pressing back goes through onDismissRequest, which never
    // calls onConfirm or onCancel.
    AlertDialog(
        onDismissRequest = {
            // Dismissing with the ignore option counts as one more shown achievement message
            if (showIgnoreOption) AppPreferences.achievementMessagesShown += 1
            setShowDialog(false)
        },
        confirmButton = {
            Button(
                onClick = PictureAlertDialogPictureAlertDialogClosure5x1x1(showIgnoreOption, onConfirm, setShowDialog, isCheckedState),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                contentPadding = PaddingValues(start = 12.dp, end = 12.dp),
                content = PictureAlertDialogPictureAlertDialogClosure5x2(confirmText.orEmpty())
            )
        },
        modifier = modifier,
        dismissButton = {
            if (cancelText != null) {
                // Built only when cancelText is non-null, and receives the same arguments as the
                // confirm button except that onCancel replaces onConfirm.
                Button(
                    onClick = PictureAlertDialogPictureAlertDialogClosure6x1x1(showIgnoreOption, onCancel, setShowDialog, isCheckedState),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                    contentPadding = PaddingValues(start = 12.dp, end = 12.dp),
                    content = PictureAlertDialogPictureAlertDialogClosure6x2(cancelText)
                )
            }
        },
        title = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Fixed at 110 dp regardless of the drawable's own size.
                Image(
                    painter = painterResource(image),
                    contentDescription = "IMAGE_ICON",
                    modifier = Modifier.size(110.dp)
                )

                // Separates the picture from the title by 8 dp.
                Spacer(modifier = Modifier.height(8.dp))

                // Uses the theme dimension font_size_20, read from LocalDim at composition.
                Text(
                    text = title,
                    modifier = Modifier,
                    color = primaryBright,
                    fontSize = LocalDim.current.font_size_20,
                    letterSpacing = (-0.54).sp,
                )
            }
        },
        text = {
            Column(
                modifier = Modifier.requiredWidth(dialogWidth.toDp.dp - 16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The column is forced to the dialog width minus 16 dp, and the text adds 16 dp of
                // horizontal padding inside it.
                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = primaryBright,
                    fontSize = LocalDim.current.font_size_15,
                    letterSpacing = (-0.1).sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                )

                // The checkbox row appears only with the ignore option, the same flag that makes a
                // dismissal increment the shown-message counter.
                if (showIgnoreOption) {
                    // Adds 12 dp between the body text and the checkbox row.
                    Spacer(modifier = Modifier.height(12.dp))

                    // The whole row is clickable without a ripple, so tapping the label also
                    // receives the state holder.
                    Row(
                        modifier = Modifier.clickableNoRipple(PictureAlertDialogPictureAlertDialogClosure8x1x1x1(isCheckedState)),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The checkbox gets its own change handler built from the same state
                        // holder as the row.
                        Checkbox(
                            checked = isChecked,
                            onCheckedChange = PictureAlertDialogPictureAlertDialogClosure8x1x2x1x1(isCheckedState)
                        )
                        // The label comes from the dont_show_again string resource, so it follows
                        // the app's localization.
                        Text(
                            text = stringResource(id = R.string.dont_show_again),
                            color = primaryBright,
                            fontSize = LocalDim.current.font_size_13,
                        )
                    }
                }
            }
        }
    )
}
