/*
 * A stateless singleton whose invocation has no effect.
 */
package com.app.features.viewModel

// No-op callback.
object AchievementGroupViewModelSetAchievementStatusClosure : () -> Unit {
    override fun invoke() { /* no-op */ }
}
