/*
 * Callback that toggles the navigation drawer through NavDrawerManager on each invocation.
 */
package com.app.features.view.composables.screens

import com.app.features.util.NavDrawerManager

internal object ProfileScreenProfileScreenClosure2 : Function0<kotlin.Unit> {
  override fun invoke() {
    NavDrawerManager.toggleDrawer()
  }
}
