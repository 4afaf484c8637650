/*
 * A singleton no-op callback; invoking it just returns Unit.
 */
package com.app.features.view.activity

internal object MainActivityMainScreenClosure1x3x2x1 : () -> Unit {
    override fun invoke() = Unit
}
