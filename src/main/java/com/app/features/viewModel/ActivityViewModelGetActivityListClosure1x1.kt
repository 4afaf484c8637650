/*
 * Wraps a view model so it can be passed as a (Failure) -> Unit callback, and each call forwards
 * the failure unchanged.
 */
package com.app.features.viewModel

import com.app.core.exception.Failure

// Bound reference to ActivityViewModel::handleFailure.
internal class ActivityViewModelGetActivityListClosure1x1(
    private val receiver: ActivityViewModel,
) : (Failure) -> Unit {
    override fun invoke(p0: Failure) {
        this.receiver.handleFailure(p0)
    }
}
