/*
 * Holds UI state shared across the Compose screens. Compose state holders drive the navigation bar
 * brush, the selected dashboard destination, the profile page, the filter and dialog flags, and
 * the navigation switch. Snapshot lists hold the sessions, categories and search results. The
 * sessions pager takes its page count from categoryList, and connectivity is read through an
 * injected handler.
 */
package com.app.features.viewModel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Brush

import com.app.core.platform.BaseViewModel
import com.app.core.platform.NetworkHandler
import com.app.features.model.CategoryItem
import com.app.features.model.SessionItem
import com.app.features.view.composables.destinations.DirectionDestination
import com.app.features.view.composables.destinations.SessionsScreenDestination
import com.app.ui.theme.purpleGradient

import javax.inject.Inject

class AppStateViewModel @Inject constructor() : BaseViewModel() {

    /**
     * This is a plain field, not Compose state, so changing it triggers no recomposition.
     */
    var sessionsPagerPage = 0
    val hideTopBar = mutableStateOf(false)

    /**
     * Field-injected, so calling isInternetConnected before injection completes throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var networkHandler: NetworkHandler


    var navigationBarColor: Brush by mutableStateOf(purpleGradient)
    /** Currently selected dashboard destination. */
    var dashboardScreenSelected: DirectionDestination by mutableStateOf(SessionsScreenDestination)

    // The screens call these accessors in their Java form; the JVM names keep them apart from the properties' own.
    @JvmName("selectDashboardScreen")
    fun setDashboardScreenSelected(destination: DirectionDestination) { dashboardScreenSelected = destination }
    @JvmName("selectProfilePage")
    fun setProfilePage(page: Int) { profilePage = page }
    @JvmName("selectSessionsPagerPage")
    fun setSessionsPagerPage(page: Int) { sessionsPagerPage = page }
    @JvmName("sessionsColumnState")
    fun getSessionsColumnState() = sessionsColumnState
    var profilePage by mutableIntStateOf(0)

    // Page count follows the number of categories
    var sessionsPagerState: PagerState = object : PagerState(currentPage = 0) {
        // The count is read on every access, so adding or removing categories changes the page
        // count without replacing the pager; with no categories the pager has zero pages.
        override val pageCount: Int
            get() = categoryList.size
    }
    val sessionsList: SnapshotStateList<SessionItem> = mutableStateListOf()
    var sessionsFiltered by mutableStateOf(false)

    val categoryList: SnapshotStateList<CategoryItem> = mutableStateListOf()

    /**
     * Replaceable so a screen can swap in a fresh scroll position; the setter only stores the
     * value.
     */
    var sessionsColumnState: LazyListState = LazyListState()
        set(value) {
            field = value
        }
    var searchColumnState = LazyListState()

    val searchResult: SnapshotStateList<SessionItem> = mutableStateListOf()

    var navigationEnabled by mutableStateOf(false)

    var showLoginDialog = mutableStateOf(false)


    fun isInternetConnected(): Boolean {
        return networkHandler.isConnected
    }
}
