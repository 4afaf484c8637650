/*
 * Declares the player screen and its three optional query arguments: repeatNumber, startFrom and
 * comingFromPayment. The operator invoke writes all three into the route's query string, and the
 * arguments list gives Navigation their types and defaults. argsFrom rebuilds NavArgs from a
 * Bundle or SavedStateHandle, and Content destructures NavArgs into the Player call. The defaults
 * 1, 0 and false are repeated in invoke, arguments, both argsFrom methods and NavArgs, and all of
 * these copies must agree.
 */
package com.app.features.view.composables.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.app.features.view.composables.screens.Player
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object PlayerDestination : TypedDestination<PlayerDestination.NavArgs> {

    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(repeatNumber, startFrom, comingFromPayment)
    }

    operator fun invoke(
        repeatNumber: Int = 1,
        startFrom: Int = 0,
        comingFromPayment: Boolean = false,
    ): Direction {
        // Every argument is written even when it equals its default, so
        // PlayerDestination(repeatNumber = 3) gives
        // player?repeatNumber=3&startFrom=0&comingFromPayment=false.
        return Direction(
            route = "$baseRoute" +
                    "?repeatNumber=${DestinationsIntNavType.serializeValue(repeatNumber)}" +
                    "&startFrom=${DestinationsIntNavType.serializeValue(startFrom)}" +
                    "&comingFromPayment=${DestinationsBooleanNavType.serializeValue(comingFromPayment)}"
        )
    }

    override val baseRoute: String = "player"

    /**
     * Query-style placeholders make each argument optional, so a bare player route also matches
     * and the declared defaults fill the gaps.
     */
    override val route: String =
        "$baseRoute?repeatNumber={repeatNumber}&startFrom={startFrom}&comingFromPayment={comingFromPayment}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("repeatNumber") {
                type = DestinationsIntNavType
                defaultValue = 1
            },
            navArgument("startFrom") {
                type = DestinationsIntNavType
                defaultValue = 0
            },
            navArgument("comingFromPayment") {
                type = DestinationsBooleanNavType
                defaultValue = false
            }
        )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // The destructuring follows the declaration order in NavArgs, so reordering its two Int
        // fields would swap them here without a compile error.
        val (repeatNumber, startFrom, comingFromPayment) = navArgs
        Player(
            repeatNumber = repeatNumber,
            startFrom = startFrom,
            comingFromPayment = comingFromPayment,
            navigator = destinationsNavigator
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            repeatNumber = DestinationsIntNavType.safeGet(bundle, "repeatNumber") ?: 1,
            startFrom = DestinationsIntNavType.safeGet(bundle, "startFrom") ?: 0,
            comingFromPayment = DestinationsBooleanNavType.safeGet(bundle, "comingFromPayment") ?: false,
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            repeatNumber = DestinationsIntNavType.get(savedStateHandle, "repeatNumber") ?: 1,
            startFrom = DestinationsIntNavType.get(savedStateHandle, "startFrom") ?: 0,
            comingFromPayment = DestinationsBooleanNavType.get(savedStateHandle, "comingFromPayment") ?: false,
        )
    }

    data class NavArgs(
        val repeatNumber: Int = 1,
        val startFrom: Int = 0,
        val comingFromPayment: Boolean = false,
    )
}
