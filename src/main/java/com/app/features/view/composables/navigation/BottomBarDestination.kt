/*
 * Pairs each tab with the destination it opens, a drawable resource for its icon and a string
 * resource for its label. Every entry holds a DirectionDestination, so opening a tab needs no
 * arguments.
 */
package com.app.features.view.composables.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.app.R
import com.app.features.view.composables.destinations.BookDestination
import com.app.features.view.composables.destinations.DirectionDestination
import com.app.features.view.composables.destinations.PlaylistsListScreenDestination
import com.app.features.view.composables.destinations.ProfileScreenDestination
import com.app.features.view.composables.destinations.SessionsScreenDestination
import com.app.features.view.composables.destinations.WorkbookDestination

// The screens of the dashboard graph, in bottom bar order
enum class BottomBarDestination(
    val direction: DirectionDestination,
    @DrawableRes val icon: Int,
    @StringRes val label: Int
) {
    /**
     * Declaration order sets each entry's ordinal and its place in values(), so reordering these
     * lines changes both.
     */
    Sessions(SessionsScreenDestination, R.drawable.ic_sessions, R.string.SESSIONS),
    Playlists(PlaylistsListScreenDestination, R.drawable.ic_icon_playlist, R.string.playlists),
    Profile(ProfileScreenDestination, R.drawable.ic_profile_fragment, R.string.profile),
    Book(BookDestination, R.drawable.ic_book_small, R.string.book),
    Workbook(WorkbookDestination, R.drawable.ic_note, R.string.workbook),
}
