/*
 * Holds one parameterless composable body that shows the invalid-code title, looked up from string
 * resources, at the theme's size-20 font.
 */
package com.app.features.view.composables.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.app.R
import com.app.ui.theme.LocalDim

@Suppress("FunctionName", "ktlint:standard:function-naming")

internal object ComposableSingletonsRedeemGiftScreenKtClosure2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The string is resolved on each composition, so it follows the current locale.
        Text(
            text = stringResource(R.string.invalid_code_title),
            fontSize = LocalDim.current.font_size_20,
        )
    }
}
