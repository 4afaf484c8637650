/*
 * Holds the same kind of reusable content lambdas for a session-deletion dialog, with fixed
 * English text instead of string resources.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.app.ui.theme.primaryBright
import com.app.ui.theme.localDim

object ComposableSingletonsDeleteSessionDialogKt {

    /**
     * Button labels use a fixed 15.sp size, while the title and body below take their sizes from
     * localDim.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text("Delete", color = primaryBright, fontSize = 15.sp)
    }

    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text("Cancel", color = primaryBright, fontSize = 15.sp)
    }

    /**
     * Reads localDim.current, so it can only run inside a composition.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Text("Delete session", fontSize = localDim.current.font_size_20)
    }

    internal val lambda_4: @Composable () -> Unit = {
        Text(
            "Do you really want to delete this session?",
            fontSize = localDim.current.font_size_15
        )
    }
}
