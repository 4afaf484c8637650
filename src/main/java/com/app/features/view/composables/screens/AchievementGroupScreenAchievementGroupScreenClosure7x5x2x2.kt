/*
 * Click handler that opens the achievement screen for the AchievementGroupItem it was built with.
 */
package com.app.features.view.composables.screens

import com.app.features.model.AchievementGroupItem
import com.app.features.view.composables.destinations.AchievementScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

internal class AchievementGroupScreenAchievementGroupScreenClosure7x5x2x2(
  private val navigator: DestinationsNavigator,
  private val item: AchievementGroupItem,
) : () -> Unit {

  override fun invoke() {
    // With onlyIfResumed set to true, the navigator drops this call unless the current destination
    // is resumed.
    navigator.navigate(AchievementScreenDestination(item), onlyIfResumed = true)
  }
}
