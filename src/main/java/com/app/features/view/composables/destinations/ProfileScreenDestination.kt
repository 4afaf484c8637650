/*
 * Binds the route "profile_screen" to ProfileScreen with no navigation arguments, so route and
 * baseRoute hold the same string.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.navigation.MainDestinationsNavigator
import com.app.features.view.composables.screens.ProfileScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

public object ProfileScreenDestination : DirectionDestination {
  public operator fun invoke(): Direction = this

  public override val baseRoute: String = "profile_screen"

  public override val route: String = baseRoute

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    // Like the playlists list, this needs a MainDestinationsNavigator in the dependencies
    // container, found by type, alongside the scope's navController.
    ProfileScreen(buildDependencies().require<MainDestinationsNavigator>(), navController)
  }
}
