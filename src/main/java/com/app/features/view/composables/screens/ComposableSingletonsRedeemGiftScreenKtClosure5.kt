/*
 * Holds one composable body for a row-scoped slot that draws the localized OK label in bright
 * primary at size 15, the same as ComposableSingletonsRedeemGiftScreenKtClosure3.
 */
package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.app.R
import com.app.ui.theme.primaryBright
import com.app.ui.theme.LocalDim

@Suppress("FunctionName", "ktlint:standard:function-naming")

internal object ComposableSingletonsRedeemGiftScreenKtClosure5 : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The rowScope parameter lets this object fit the @Composable (RowScope) -> Unit type, so
        // it can stand in wherever such a slot lambda is expected.
        Text(
            text = stringResource(R.string.ok),
            color = primaryBright,
            fontSize = LocalDim.current.font_size_15,
        )
    }
}
