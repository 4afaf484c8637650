/*
 * Declares a navigation destination that takes no arguments and shows the ForgotPassword screen,
 * passing it the navigator from its destination scope.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.screens.ForgotPassword
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object ForgotPasswordDestination : DirectionDestination {
    /**
     * Calling the object returns the object itself, so ForgotPasswordDestination() can be used
     * wherever a Direction is expected.
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String
        get() = "forgot_password"

    override val route: String
        get() = "forgot_password"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ForgotPassword(navigator = destinationsNavigator)
    }
}
