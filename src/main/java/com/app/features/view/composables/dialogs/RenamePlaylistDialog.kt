/*
 * Shows a modal dialog for renaming a playlist, with a title, a prompt, a one-line centered text
 * field pre-filled with the current name, and Cancel/OK buttons. The caller owns visibility
 * through setShowDialog, and the dialog asks it to close by passing false. Dismissing from
 * outside, pressing Cancel, and an accepted OK each also clear focus and hide the soft keyboard.
 * The edit lives in two states: a TextFieldValue that drives the field and its selection, and a
 * plain String that the OK button reads.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.app.R
import com.app.ui.theme.white01
import com.app.ui.theme.LocalDim

/**
 * Callers decide whether to show this composable; it only calls setShowDialog(false) and never
 * sets it back to true.
 */
@Composable
fun RenamePlaylistDialog(
    setShowDialog: (Boolean) -> Unit,
    onConfirm: (String) -> Unit,
    titleText: String,
    currentName: String,
    onCancel: () -> Unit = {},
) {
    val keyboard: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // The selection runs from 0 to the name's length, so the whole name starts selected and the
    // first keystroke replaces it; for "Road Trip" that is the range 0..9. With no remember key, a
    // new currentName passed while the dialog stays composed does not reset this state.
    var textFieldValue  by remember { mutableStateOf(TextFieldValue(currentName, TextRange(0, currentName.length))) }
    // Holds the same text as textFieldValue.text; both are set together in onValueChange, and the
    // OK button reads this one.
    var text by remember { mutableStateOf(currentName) }

    // A back press or a tap outside closes the dialog without calling onCancel, unlike the Cancel
    // button.
    Dialog(
        onDismissRequest = { setShowDialog(false);focusManager.clearFocus(); keyboard?.hide() },
    ) {
        // Keyed on Unit, so focus is requested once each time the dialog content enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) { // in the dialog's own composition, which holds the text field
            focusRequester.requestFocus()
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .width(268.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(LocalDim.current.dimens_16)
                )
                .padding(bottom = 10.dp),
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = titleText,
                color = Color.Black,
                fontSize = LocalDim.current.font_size_17,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp,
                letterSpacing = (-0.54).sp
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = LocalContext.current.getString(R.string.please_enter_playlist_name),
                color = Color.Black,
                fontSize = LocalDim.current.font_size_13,
                letterSpacing = (-0.1).sp,
                lineHeight = 16.sp
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Pressing Done on the keyboard only clears focus; it neither confirms nor closes, so
            // the user still has to press OK.
            BasicTextField(
                value = textFieldValue,
                onValueChange = {
                    textFieldValue = it
                    text = it.text
                },
                modifier = Modifier
                    .height(25.dp)
                    .fillMaxWidth()
                    .border(1.dp, white01)
                    .focusRequester(focusRequester),
                textStyle = androidx.compose.ui.text.TextStyle(
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                ),
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                    }
                ),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // The decoration box must call innerTextField for the editable text to
                        // appear; the Box centers it vertically within the 25dp height.
                        innerTextField()
                    }
                }
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Arrangement.End pushes both buttons to the right edge, leaving any spare width on
            // the left.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // onCancel runs before setShowDialog(false), so the caller's handler sees the
                // dialog as still open.
                Button(
                    onClick = { onCancel.invoke();setShowDialog(false);focusManager.clearFocus(); keyboard?.hide() },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White
                    ),
                    contentPadding = PaddingValues(start = 12.dp, end = 12.dp)
                ) {
                    Text(
                        text = LocalContext.current.getString(R.string.cancel),
                        color = Color.Black,
                        fontSize = LocalDim.current.font_size_15,
                        textAlign = TextAlign.Center,
                        letterSpacing = (-0.12).sp
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
                // Blank input is ignored: for "   ", isNotBlank is false, nothing is called and
                // the dialog stays open. Non-blank text is passed untrimmed, so " Mix " reaches
                // onConfirm with its spaces.
                Button(
                    onClick = {
                        if (text.isNotBlank()) {
                            // The new name is delivered before the close request, so the caller
                            // can act on it while the dialog is still shown.
                            onConfirm(text)
                            setShowDialog(false)
                            focusManager.clearFocus(); keyboard?.hide()
                        }
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White
                    ),
                    contentPadding = PaddingValues(start = 12.dp, end = 12.dp)
                ) {
                    Text(
                        text = LocalContext.current.getString(R.string.f_ok),
                        color = Color.Black,
                        fontSize = LocalDim.current.font_size_15,
                        textAlign = TextAlign.Center,
                        letterSpacing = (-0.12).sp
                    )
                }
                // Keeps the OK button 8dp in from the dialog's right edge.
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}
