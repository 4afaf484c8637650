/*
 * Builds the cancel button's content, a RowScope composable lambda that shows cancelText in
 * primaryBright at the theme's font_size_15.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.app.ui.theme.primaryBright

import com.app.ui.theme.LocalDim

/**
 * LocalDim.current is read inside the lambda, so the font size comes from the composition where
 * the button content is drawn.
 */
internal fun PictureAlertDialogPictureAlertDialogClosure6x2(
    cancelText: String
): @Composable RowScope.() -> Unit = {
        Text(
            text = cancelText,
            color = primaryBright,
            fontSize = LocalDim.current.font_size_15
        )
}
