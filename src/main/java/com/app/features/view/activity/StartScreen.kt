/*
 * Wraps the start navigation graph, beneath the top bar, in the app theme.
 */
package com.app.features.view.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.app.features.view.composables.NavGraphs
import com.app.features.view.composables.components.TopBar
import com.app.ui.theme.HarmonyAppTheme
import com.ramcosta.composedestinations.DestinationsNavHost

/**
 * The start flow (splash, terms, push permission, sign up and login) under the top bar.
 */
@Composable
fun StartScreen() {
    HarmonyAppTheme {
        // systemBarsPadding keeps the column clear of the status and navigation bars.
        Column(Modifier.fillMaxSize().systemBarsPadding()) {
            TopBar()
            // weight(1f) lets the graph take all the height below the top bar.
            DestinationsNavHost(
                navGraph = NavGraphs.start,
                modifier = Modifier.weight(1f)
            )
        }
    }
}
