/*
 * Fills the shared session lists for the session screens and keeps the app-wide list in step with
 * them. renderListOfSessions shows freshly loaded sessions and unlocks navigation.
 * initItemsFromCategory narrows the loaded sessions to one category, and updateSession swaps a
 * single item in place.
 */
package com.app.features.viewModel

import android.content.Context

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.app.core.extension.findActivity
import com.app.core.platform.BaseViewModel
import com.app.features.model.CategoryItem
import com.app.features.model.SessionItem
import com.app.features.util.ScreenOverlayManager
import com.app.features.util.TopBarManager
import com.app.features.view.activity.MainActivity
import com.app.features.view.composables.screens.checkApptentivePopUp

import javax.inject.Inject

class SessionStateViewModel @Inject constructor() : BaseViewModel() {


    fun renderListOfSessions(
        context: Context,
        list: List<SessionItem>,
        sessionState: SessionState,
        loadingAndDialogState: LoadingAndDialogState,
        sessionViewModels: SessionViewModels
    ) {
        // Sessions are ordered by sessionOrder. The app-wide list is then copied from this sorted
        // list, so the copy must come after the sort.
        sessionState.sessionsList.apply {
            clear()
            addAll(list.sortedBy { it.sessionOrder })
        }
        sessionViewModels.appStateViewModel.sessionsList.clear()
        sessionViewModels.appStateViewModel.sessionsList.addAll(sessionState.sessionsList)

        loadingAndDialogState.showLoading = false

        sessionViewModels.appStateViewModel.apply {
            navigationEnabled = true
            TopBarManager.isEnabled = true
            ScreenOverlayManager.sessionsLoaded.value = true
        }


        // Check the apptentive pop up only once
        if (!(context.findActivity() as MainActivity).isApptentiveChecked) {
            checkApptentivePopUp(loadingAndDialogState = loadingAndDialogState)
            (context.findActivity() as MainActivity).isApptentiveChecked = true
        }
    }

    fun initItemsFromCategory(
        category: CategoryItem,
        sessionState: SessionState,
        sessionViewModels: SessionViewModels
    ) {
        sessionState.sessionsList.clear()
        // Only sessions whose category equals the category's name are kept. If no sessions are
        // loaded yet, the list ends up empty.
        sessionState.sessionsList.addAll(sessionViewModels.sessionsViewModel.sessionsList.value?.filter { it.category == category.name}?.sortedBy { it.sessionOrder }
            ?: emptyList())
        sessionState.backgroundImage = category.imageUrl

        sessionViewModels.appStateViewModel.sessionsList.clear()
        sessionViewModels.appStateViewModel.sessionsList.addAll(sessionState.sessionsList)
    }

    fun updateSession(newSessionItem: SessionItem, list: SnapshotStateList<SessionItem>) {
        val index = list.indexOfFirst { it.id == newSessionItem.id }
        if (index != -1) {
            // Inserting at index pushes the old item to index + 1, which is then removed, so the
            // new item takes its place and the size stays the same. For example, a match at 2
            // leaves the new item at 2. If no id matches, nothing changes.
            list.add(index, newSessionItem)
            list.removeAt(index + 1)
        }
    }


}
