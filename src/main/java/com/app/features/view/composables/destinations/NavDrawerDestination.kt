/*
 * Registers the navigation-drawer destination under the fixed route "nav_drawer". When it is
 * shown, it renders NavDrawer with a Modifier and two use cases taken from the destination's
 * dependencies container.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.app.features.useCase.AddFckTokenUseCase
import com.app.features.useCase.DeleteUserProfileUseCase
import com.app.features.view.composables.components.NavDrawer
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

public object NavDrawerDestination : DirectionDestination {
  public operator fun invoke(): Direction = this

  public override val baseRoute: String = "nav_drawer"

  public override val route: String = baseRoute

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    // The container is built once for each composition of Content and reused for all three
    // lookups. Each require call looks a dependency up by its type, so all three types must be
    // provided to the container before this destination is shown.
    val dependenciesContainer = buildDependencies()
    NavDrawer(dependenciesContainer.require<Modifier>(),
        dependenciesContainer.require<AddFckTokenUseCase>(),
        dependenciesContainer.require<DeleteUserProfileUseCase>())
  }
}
