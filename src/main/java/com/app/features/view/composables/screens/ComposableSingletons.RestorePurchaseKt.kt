/*
 * Provides one shared box-scoped composable that draws the restore label in white, centered, at
 * localDim's size-16 font.
 */
package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.app.R

import com.app.ui.theme.localDim

internal object `ComposableSingletons$RestorePurchaseKt` {
    /**
     * fillMaxWidth lets TextAlign.Center center the label across the whole box width, not just the
     * text's own width.
     */
    internal val lambda_1: @Composable BoxScope.() -> Unit = {
        Text(stringResource(R.string.restore), Modifier.fillMaxWidth(), Color.White, localDim.current.font_size_16, textAlign = TextAlign.Center)
    }

}
