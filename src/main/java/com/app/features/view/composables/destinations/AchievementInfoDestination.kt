/*
 * Destination for the achievement details screen, carrying one AchievementItem in the route path.
 * invoke serializes the item into the route with achievementItemNavType. argsFrom reads it back
 * from a Bundle or SavedStateHandle with the same type, so both directions depend on that one nav
 * type.
 */
package com.app.features.view.composables.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.app.features.model.AchievementItem
import com.app.features.view.composables.navtype.achievementItemNavType
import com.app.features.view.composables.screens.AchievementInfo
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object AchievementInfoDestination : TypedDestination<AchievementInfoDestination.NavArgs> {

    /**
     * Unpacks NavArgs and builds the same route as the direct call.
     */
    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(achievementItem)
    }

    operator fun invoke(
        achievementItem: AchievementItem,
    ): Direction {
        // The result is "achievement_info/" followed by the serialized item, filling the
        // {achievementItem} placeholder of route.
        return Direction(
            route = "$baseRoute" +
                    "/${achievementItemNavType.serializeValue(achievementItem)}"
        )
    }

    override val baseRoute: String = "achievement_info"

    override val route: String = "$baseRoute/{achievementItem}"

    /**
     * A getter, so a new argument list is built on each read.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("achievementItem") {
                type = achievementItemNavType
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        AchievementInfo(navArgs.achievementItem, destinationsNavigator)
    }

    /**
     * Both readers throw instead of falling back to a default when the item is absent, since
     * NavArgs can't hold a null item.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            achievementItem = achievementItemNavType.safeGet(bundle, "achievementItem")
                ?: throw RuntimeException("'achievementItem' argument is mandatory, but was not present!"),
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            achievementItem = achievementItemNavType.get(savedStateHandle, "achievementItem")
                ?: throw RuntimeException("'achievementItem' argument is mandatory, but was not present!"),
        )
    }

    data class NavArgs(
        val achievementItem: AchievementItem,
    )
}
