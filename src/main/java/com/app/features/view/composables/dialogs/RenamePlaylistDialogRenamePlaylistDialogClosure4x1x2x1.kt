/*
 * Text-change handler that keeps two states in step: inputText holds the plain string and
 * textFieldValue holds the full value with its selection and composition.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class RenamePlaylistDialogRenamePlaylistDialogClosure4x1x2x1(
    private val inputText: MutableState<String>,
    private val textFieldValue: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        inputText.value = newValue.text
        textFieldValue.value = newValue
    }
}
