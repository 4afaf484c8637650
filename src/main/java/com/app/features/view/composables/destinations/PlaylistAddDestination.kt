/*
 * Declares the PlaylistAdd screen, which needs one SessionItem carried as a path segment. The
 * operator invoke serializes the item with sessionItemNavType after playlist_add. argsFrom reads
 * it back under the key selectedSessionItem from a Bundle or SavedStateHandle, and Content hands
 * it with the navigator to PlaylistAdd.
 */
package com.app.features.view.composables.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.app.features.model.SessionItem
import com.app.features.view.composables.navtype.sessionItemNavType
import com.app.features.view.composables.screens.PlaylistAdd
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object PlaylistAddDestination : TypedDestination<PlaylistAddDestination.NavArgs> {

    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(selectedSessionItem)
    }

    operator fun invoke(
        selectedSessionItem: SessionItem,
    ): Direction {
        return Direction(
            route = "$baseRoute" +
                    "/${sessionItemNavType.serializeValue(selectedSessionItem)}"
        )
    }

    override val baseRoute: String = "playlist_add"

    /**
     * The placeholder name has to equal the navArgument name and the keys used in both argsFrom
     * methods, or the value is never found.
     */
    override val route: String = "$baseRoute/{selectedSessionItem}"

    /**
     * This is a getter, so each read builds a fresh list.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("selectedSessionItem") {
                type = sessionItemNavType
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        PlaylistAdd(navArgs.selectedSessionItem, destinationsNavigator)
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        // As a path argument it has no default, so its absence throws a RuntimeException here
        // rather than yielding null.
        return NavArgs(
            selectedSessionItem = sessionItemNavType.safeGet(bundle, "selectedSessionItem")
                ?: throw RuntimeException("'selectedSessionItem' argument is mandatory, but was not present!"),
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            selectedSessionItem = sessionItemNavType.get(savedStateHandle, "selectedSessionItem")
                ?: throw RuntimeException("'selectedSessionItem' argument is mandatory, but was not present!"),
        )
    }

    data class NavArgs(
        val selectedSessionItem: SessionItem,
    )
}
