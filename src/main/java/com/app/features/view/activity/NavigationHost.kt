/*
 * Stacks the top bar, the main navigation graph and the caller's content in one full-size column.
 */
package com.app.features.view.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.app.features.view.composables.NavGraphs
import com.app.features.view.composables.components.TopBar
import com.ramcosta.composedestinations.DestinationsNavHost

/**
 * The main graph under the top bar, followed by [content].
 */
@Composable
fun NavigationHost(content: @Composable () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        TopBar()
        // weight(1f) gives the graph all height left over, so content stays pinned at the bottom.
        DestinationsNavHost(
            navGraph = NavGraphs.main,
            modifier = Modifier.weight(1f)
        )
        content()
    }
}
