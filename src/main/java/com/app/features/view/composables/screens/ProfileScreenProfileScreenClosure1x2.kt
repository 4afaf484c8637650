/*
 * Collects page numbers from a flow and writes each one into both the selected-tab state and the
 * view model's profilePage, so the two always match.
 */
package com.app.features.view.composables.screens

import androidx.compose.runtime.MutableIntState

import com.app.features.viewModel.AppStateViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class ProfileScreenProfileScreenClosure1x2(
  private val selectedTab: MutableIntState,
  private val appStateViewModel: AppStateViewModel,
) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    selectedTab.intValue = value
    appStateViewModel.profilePage = value
  }
}
