package com.app.features.view.composables.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.app.ui.theme.primaryBright

import unnamed.LocalDim

internal class PictureAlertDialogPictureAlertDialogClosure6x2(
    private val cancelText: String
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            text = cancelText,
            color = primaryBright,
            fontSize = LocalDim.current.font_size_15
        )
    }
}
