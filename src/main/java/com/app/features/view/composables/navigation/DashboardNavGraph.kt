package com.app.features.view.composables.navigation

import com.ramcosta.composedestinations.annotation.NavGraph
import com.ramcosta.composedestinations.annotation.RootNavGraph

// The "dashboard" graph nested in the root graph (NavGraphs.dashboard)
@RootNavGraph
@NavGraph
annotation class DashboardNavGraph(
    val start: Boolean = false
)
