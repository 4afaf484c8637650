package com.app.features.view.composables

import androidx.navigation.NavController
import com.app.features.view.composables.destinations.TypedDestination
import com.ramcosta.composedestinations.spec.Route
import com.ramcosta.composedestinations.utils.currentDestinationFlow
import com.ramcosta.composedestinations.utils.startDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The start [TypedDestination] of this [Route]: itself if it is a destination,
 * or the start destination of a nav graph.
 */
val Route.startAppDestination: TypedDestination<*>
    get() = startDestination as TypedDestination<*>

/**
 * Emits the currently active [TypedDestination] whenever it changes.
 */
val NavController.appCurrentDestinationFlow: Flow<TypedDestination<*>>
    get() = currentDestinationFlow.map { it as TypedDestination<*> }
