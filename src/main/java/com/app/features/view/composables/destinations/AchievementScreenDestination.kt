/*
 * Maps an AchievementGroupItem to and from a navigation route and shows AchievementScreen for it.
 * Callers build a Direction with the operator invoke, which serializes the item through
 * achievementGroupItemNavType into the one path segment after achievement_screen. On arrival,
 * argsFrom reads the same key back from a Bundle or SavedStateHandle into NavArgs, and Content
 * passes that item and the navigator to the screen. The key achievementGroupItem must be spelled
 * the same in route, arguments and both argsFrom methods.
 */
package com.app.features.view.composables.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.app.features.model.AchievementGroupItem
import com.app.features.view.composables.navtype.achievementGroupItemNavType
import com.app.features.view.composables.screens.AchievementScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object AchievementScreenDestination : TypedDestination<AchievementScreenDestination.NavArgs> {

    /**
     * Turns a ready NavArgs back into a Direction through the same operator invoke as a direct
     * call, so both give the same route.
     */
    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(achievementGroupItem)
    }

    operator fun invoke(
        achievementGroupItem: AchievementGroupItem,
    ): Direction {
        return Direction(
            route = "$baseRoute" +
                    "/${achievementGroupItemNavType.serializeValue(achievementGroupItem)}"
        )
    }

    override val baseRoute: String = "achievement_screen"

    override val route: String = "$baseRoute/{achievementGroupItem}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("achievementGroupItem") {
                type = achievementGroupItemNavType
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        AchievementScreen(navArgs.achievementGroupItem, destinationsNavigator)
    }

    /**
     * A path argument has no default, so a missing item ends in a RuntimeException instead of a
     * screen with no data.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            achievementGroupItem = achievementGroupItemNavType.safeGet(bundle, "achievementGroupItem")
                ?: throw RuntimeException("'achievementGroupItem' argument is mandatory, but was not present!"),
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            achievementGroupItem = achievementGroupItemNavType.get(savedStateHandle, "achievementGroupItem")
                ?: throw RuntimeException("'achievementGroupItem' argument is mandatory, but was not present!"),
        )
    }

    data class NavArgs(
        val achievementGroupItem: AchievementGroupItem,
    )
}
