/*
 * A separate stateless singleton whose invocation likewise does nothing.
 */
package com.app.features.viewModel

// No-op callback.
object AchievementGroupViewModelSetAchievementStatusClosure2 : () -> Unit {
    override fun invoke() { /* no-op */ }
}
