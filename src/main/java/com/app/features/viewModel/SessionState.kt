package com.app.features.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.app.features.model.CategoryItem
import com.app.features.model.SessionItem
import com.app.features.useCase.UserAchievementActivity
import com.dokar.sheets.BottomSheetState

/**
 * SessionState is responsible for keeping the sessions states
 */
class SessionState(
    bottomSheetState: BottomSheetState,
    bottomSheetSessionItem: SessionItem,
    sessionSelectedForDeletion: SessionItem?,
    backgroundImage: String,
    userActivityState: UserAchievementActivity?,
    categoryList: SnapshotStateList<CategoryItem>,
    sessionsList: SnapshotStateList<SessionItem>,
) {
    /**
     * Stores the currently shown category items
     */
    var categoryList: SnapshotStateList<CategoryItem> = categoryList

    /**
     * Stores the currently shown sessions
     */
    var sessionsList: SnapshotStateList<SessionItem> = sessionsList

    /**
     * Stores the state of the currently viewed session's bottom sheet
     */
    var bottomSheetState: BottomSheetState by mutableStateOf(bottomSheetState)

    /**
     * Stores the state of the currently viewed session inside the bottom sheet
     */
    var bottomSheetSessionItem: SessionItem by mutableStateOf(bottomSheetSessionItem)

    /**
     * Stores temporarily the session that the user wants to delete the download of
     */
    var sessionSelectedForDeletion: SessionItem? by mutableStateOf(sessionSelectedForDeletion)

    /**
     * Stores the url of the background image in the category screen
     */
    var backgroundImage by mutableStateOf<String>(backgroundImage)

    /**
     * Stores the state of the user achievement activity
     */
    var userActivityState: UserAchievementActivity? by mutableStateOf(userActivityState)
}
