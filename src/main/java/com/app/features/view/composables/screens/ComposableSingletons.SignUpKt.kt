/*
 * Holds two shared composable text slots for sign-up actions. One is a box-scoped bold white
 * label, and the other is a row-scoped bold label in primaryBright. Both read their strings and
 * font sizes at composition time.
 */
package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.app.R
import com.app.ui.theme.primaryBright

import com.app.ui.theme.localDim

internal object `ComposableSingletons$SignUpKt` {
    /**
     * The bare Modifier lets the text wrap its content, so where it sits depends on the enclosing
     * box's alignment.
     */
    internal val lambda_1: @Composable BoxScope.() -> Unit = {
        Text(stringResource(R.string.sign_up_with_mail), Modifier, Color.White, localDim.current.font_size_14, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
    }

    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.continue_without_account), Modifier.fillMaxWidth(), primaryBright, localDim.current.font_size_14, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
    }

}
