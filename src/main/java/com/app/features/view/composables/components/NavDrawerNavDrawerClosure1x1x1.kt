/*
 * Drawer action that starts a coroutine in the given scope and reads the current destination once
 * from the nav controller held by NavDrawerManager. If that destination is not the sessions
 * screen, it records the sessions screen as selected in the view model and then navigates to the
 * dashboard.
 */
package com.app.features.view.composables.components

import com.app.features.util.NavDrawerManager
import com.app.features.view.composables.destinations.DashboardDestination
import com.app.features.view.composables.destinations.SessionsScreenDestination
import com.app.features.view.composables.appCurrentDestinationFlow
import com.app.features.viewModel.AppStateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Holds the scope that owns the launched coroutine and the view model whose selected-screen field
 * it writes.
 */
internal class NavDrawerNavDrawerClosure1x1x1(
    private val coroutineScope: CoroutineScope,
    private val appStateViewModel: AppStateViewModel
) : () -> Unit {

    override fun invoke() {
        coroutineScope.launch {
            // If no nav controller is stored yet, the coroutine ends without collecting or
            // navigating.
            NavDrawerManager.navController.value?.let { nc ->
                nc.appCurrentDestinationFlow.collect { destination ->
                    // Switch to the sessions screen unless it is already shown
                    if (destination != SessionsScreenDestination) {
                        // This is written before navigate is called, so the field already holds
                        // the sessions screen when navigation starts.
                        appStateViewModel.dashboardScreenSelected = SessionsScreenDestination
                        NavDrawerManager.navigator
                            ?.navigate(DashboardDestination, true)
                    }
                    // Only the first emitted destination is of interest
                    cancel()
                }
            }
        }
    }

}
