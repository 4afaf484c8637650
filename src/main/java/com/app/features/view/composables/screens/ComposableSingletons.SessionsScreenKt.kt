/*
 * Supplies one shared row-scoped composable that shows the retry label in white at localDim's
 * size-14 font, for use as slot content.
 */
package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.app.R

import com.app.ui.theme.localDim

internal object `ComposableSingletons$SessionsScreenKt` {
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.retry), color = Color.White, fontSize = localDim.current.font_size_14)
    }

}
