/*
 * Registers the mail sign-up screen as an argument-free destination that renders SignUpWithMail
 * with the scope's navigator.
 */
package com.app.features.view.composables.destinations

import androidx.compose.runtime.Composable
import com.app.features.view.composables.screens.SignUpWithMail
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object SignUpWithMailDestination : DirectionDestination {

    /**
     * Invoking the object returns itself as the Direction, because there are no arguments to bind.
     */
    operator fun invoke(): Direction = this

    override val baseRoute: String = "sign_up_with_mail"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SignUpWithMail(destinationsNavigator)
    }

}
