package com.app.features.view.composables.navigation

import com.ramcosta.composedestinations.annotation.NavGraph
import com.ramcosta.composedestinations.annotation.RootNavGraph

// The "start" graph nested in the root graph (NavGraphs.start)
@RootNavGraph
@NavGraph
annotation class StartNavGraph(
    val start: Boolean = false
)
