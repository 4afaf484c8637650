/*
 * Failure callback for favorite removal that takes the failure and returns without acting on it.
 */
package com.app.features.viewModel

import com.app.core.exception.Failure

internal object RemoveFavoritesFailureHandler : Function1<Failure, Unit> {
    final override fun invoke(it: Failure) {
    }
}
