/*
 * Singleton (Purchase) -> Unit callback with an empty body, so invoking it has no effect.
 */
package com.app.features.view.composables.screens

import com.android.billingclient.api.Purchase

object SignUpSignUpClosure5x2x2x1 : (Purchase) -> Unit {
    override fun invoke(it: Purchase) {

    }
}
