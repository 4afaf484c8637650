/*
 * Turns a navigation-arguments class into a typed arguments object read from either a
 * SavedStateHandle or a NavBackStackEntry. The two reified extension functions capture T's Class
 * and pass it, with the receiver, to the matching non-inline overload. That overload compares the
 * Class against each destination's NavArgs class and delegates to that destination's argsFrom. Any
 * other class ends in an IllegalStateException, so each new destination with arguments needs a
 * branch in both overloads.
 */
package com.app.features.view.composables

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry

import com.app.features.view.composables.destinations.AchievementInfoDestination
import com.app.features.view.composables.destinations.AchievementScreenDestination
import com.app.features.view.composables.destinations.PlayerDestination
import com.app.features.view.composables.destinations.PlaylistAddDestination
import com.app.features.view.composables.destinations.PlaylistScreenDestination
import com.app.features.view.composables.destinations.YoutubeViewDestination

/**
 * Reified T lets callers write handle.navArgs<PlayerDestination.NavArgs>() without passing the
 * Class themselves.
 */
inline fun <reified T> SavedStateHandle.navArgs() : T {
    return navArgs(T::class.java, this)
}

inline fun <reified T> NavBackStackEntry.navArgs() : T {
    return navArgs(T::class.java, this)
}

/**
 * The cast to T matches because a branch runs only when argsClass equals that destination's
 * NavArgs class; passing, say, String::class.java reaches the else branch instead.
 */
fun <T> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T {
    return when(argsClass){
    AchievementInfoDestination.NavArgs::class.java -> AchievementInfoDestination.argsFrom(argsContainer)
    AchievementScreenDestination.NavArgs::class.java -> AchievementScreenDestination.argsFrom(argsContainer)
    PlayerDestination.NavArgs::class.java -> PlayerDestination.argsFrom(argsContainer)
    PlaylistAddDestination.NavArgs::class.java -> PlaylistAddDestination.argsFrom(argsContainer)
    PlaylistScreenDestination.NavArgs::class.java -> PlaylistScreenDestination.argsFrom(argsContainer)
    YoutubeViewDestination.NavArgs::class.java -> YoutubeViewDestination.argsFrom(argsContainer)
     else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
    } as T
}

fun <T> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T {
    return when(argsClass){
        AchievementInfoDestination.NavArgs::class.java -> AchievementInfoDestination.argsFrom(argsContainer)
        AchievementScreenDestination.NavArgs::class.java -> AchievementScreenDestination.argsFrom(argsContainer)
        PlayerDestination.NavArgs::class.java -> PlayerDestination.argsFrom(argsContainer)
        PlaylistAddDestination.NavArgs::class.java -> PlaylistAddDestination.argsFrom(argsContainer)
        PlaylistScreenDestination.NavArgs::class.java -> PlaylistScreenDestination.argsFrom(argsContainer)
        YoutubeViewDestination.NavArgs::class.java -> YoutubeViewDestination.argsFrom(argsContainer)
        else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
    } as T
}
