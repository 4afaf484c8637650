/*
 * Declares the YoutubeView screen for one YoutubeItem passed as a required path segment. The
 * operator invoke serializes the item through youtubeItemNavType after youtube_view, and argsFrom
 * recovers it under the key item from a Bundle or SavedStateHandle. Content passes the navigator
 * first and the item second, the reverse of the order the other destinations use for their
 * screens.
 */
package com.app.features.view.composables.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.app.features.model.YoutubeItem
import com.app.features.view.composables.navtype.youtubeItemNavType
import com.app.features.view.composables.screens.YoutubeView
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object YoutubeViewDestination : TypedDestination<YoutubeViewDestination.NavArgs> {

    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(item)
    }

    operator fun invoke(
        item: YoutubeItem,
    ): Direction {
        return Direction(
            route = "$baseRoute" +
                    "/${youtubeItemNavType.serializeValue(item)}"
        )
    }

    override val baseRoute: String = "youtube_view"

    /**
     * The one placeholder, item, must keep the same name as the navArgument and the argsFrom keys.
     */
    override val route: String = "$baseRoute/{item}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("item") {
                type = youtubeItemNavType
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        YoutubeView(destinationsNavigator, navArgs.item)
    }

    /**
     * There is no fallback for a missing item, so argsFrom throws a RuntimeException rather than
     * build a screen without a video.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            item = youtubeItemNavType.safeGet(bundle, "item")
                ?: throw RuntimeException("'item' argument is mandatory, but was not present!"),
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            item = youtubeItemNavType.get(savedStateHandle, "item")
                ?: throw RuntimeException("'item' argument is mandatory, but was not present!"),
        )
    }

    data class NavArgs(
        val item: YoutubeItem,
    )
}
