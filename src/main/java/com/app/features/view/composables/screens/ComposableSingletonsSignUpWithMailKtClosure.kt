/*
 * Defines a top-level composable with no receiver that shows the email label centered across the
 * full available width. Color and font size are left to Text's defaults.
 */
package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.app.R

internal val ComposableSingletonsSignUpWithMailKtClosure: @Composable () -> Unit = {
    Text(stringResource(R.string.email), Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
}
