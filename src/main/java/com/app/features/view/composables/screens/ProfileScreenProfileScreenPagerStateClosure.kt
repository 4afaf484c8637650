package com.app.features.view.composables.screens

// Page count of the profile pager.
internal object ProfileScreenProfileScreenPagerStateClosure : Function0<Int> {
  /**
   * Tabs map to pages 0 to 2, so adding a tab needs this raised.
   */
  override fun invoke() = 3
}
