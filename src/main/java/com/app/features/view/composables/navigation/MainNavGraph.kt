package com.app.features.view.composables.navigation

import com.ramcosta.composedestinations.annotation.NavGraph
import com.ramcosta.composedestinations.annotation.RootNavGraph

// The "main" graph nested in the root graph (NavGraphs.main)
@RootNavGraph
@NavGraph
annotation class MainNavGraph(
    val start: Boolean = false
)
