/*
 * Maps the route "playlist_add_multiple" to the PlaylistAddMultiple screen, which takes no route
 * arguments.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.screens.PlaylistAddMultiple
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

public object PlaylistAddMultipleDestination : DirectionDestination {
  public operator fun invoke(): Direction = this

  public override val baseRoute: String = "playlist_add_multiple"

  public override val route: String = baseRoute

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    // Passes the scope's own navigator directly, without looking anything up in the dependencies
    // container.
    PlaylistAddMultiple(destinationsNavigator)
  }
}
