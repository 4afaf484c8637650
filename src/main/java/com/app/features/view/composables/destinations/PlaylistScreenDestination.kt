/*
 * Declares the playlist screen, whose one required argument is a PlaylistSessionItemList. The
 * operator invoke turns the list into the path segment after playlist_screen through
 * playlistSessionItemListNavType. The arguments list tells Navigation to decode that segment with
 * the same type, and argsFrom reads the decoded list back under the key playlist. Content then
 * passes it to PlaylistScreen with the navigator.
 */
package com.app.features.view.composables.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.app.features.model.PlaylistSessionItemList
import com.app.features.view.composables.navtype.playlistSessionItemListNavType
import com.app.features.view.composables.screens.PlaylistScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object PlaylistScreenDestination : TypedDestination<PlaylistScreenDestination.NavArgs> {

    /**
     * Round-trips NavArgs into a Direction through the operator invoke, so both ways produce the
     * same route.
     */
    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(playlist)
    }

    operator fun invoke(
        playlist: PlaylistSessionItemList,
    ): Direction {
        return Direction(
            route = "$baseRoute" +
                    "/${playlistSessionItemListNavType.serializeValue(playlist)}"
        )
    }

    override val baseRoute: String = "playlist_screen"

    override val route: String = "$baseRoute/{playlist}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("playlist") {
                type = playlistSessionItemListNavType
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        PlaylistScreen(navArgs.playlist, destinationsNavigator)
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            playlist = playlistSessionItemListNavType.safeGet(bundle, "playlist")
                ?: throw RuntimeException("'playlist' argument is mandatory, but was not present!"),
        )
    }

    /**
     * Reads the same key from a SavedStateHandle instead of a Bundle, and a missing playlist
     * throws just as it does there.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            playlist = playlistSessionItemListNavType.get(savedStateHandle, "playlist")
                ?: throw RuntimeException("'playlist' argument is mandatory, but was not present!"),
        )
    }

    data class NavArgs(
        val playlist: PlaylistSessionItemList,
    )
}
