/*
 * Opens the billing page; onlyIfResumed = true makes the navigator skip the call while the current
 * entry isn't resumed, such as mid-transition.
 */
package com.app.features.view.composables.screens

import com.app.features.view.composables.destinations.BillingPageDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class SearchScreenSearchScreenClosure7x4x1(private val navigator: DestinationsNavigator) : () -> Unit {
    override fun invoke() {
        navigator.navigate(BillingPageDestination, onlyIfResumed = true)
    }
}
