/*
 * Holds five prebuilt composable text blocks, each reading its string resource and font size from
 * localDim when composed, so callers can pass them as content slots instead of building new
 * lambdas. Those with a RowScope receiver fit slots typed for row content, and the plain ones fit
 * slots without a receiver.
 */
package com.app.features.view.composables.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.app.R
import com.app.ui.theme.primaryBright

import com.app.ui.theme.localDim

internal object `ComposableSingletons$ReminderKt` {
    internal val lambda_1: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.continuee), color = primaryBright, fontSize = localDim.current.font_size_15) }

    internal val lambda_2: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.not_now), color = primaryBright, fontSize = localDim.current.font_size_15) }

    internal val lambda_3: @Composable () -> Unit = { Text(stringResource(R.string.turn_push_notifications), fontSize = localDim.current.font_size_20) }

    /**
     * The app_name string is read first and supplied as the format argument of the notification
     * message resource.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Text(stringResource(R.string.in_order_to_fully_experience_you_ll_need_to_turn_on_notifications, stringResource(R.string.app_name)), fontSize = localDim.current.font_size_15)
    }

    /**
     * Positional arguments map to text, modifier, color and fontSize, and the dimens_18 padding
     * surrounds the text inside the row.
     */
    internal val lambda_5: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.save), Modifier.padding(localDim.current.dimens_18), Color.White, localDim.current.font_size_18)
    }

}
