/*
 * Handles a purchase result. On true, it marks the page state as manually purchased and shows a
 * long confirmation toast. It then records the user as subscribed in app preferences, navigates
 * back and resets the view model's success flag. Null or false does nothing.
 */
package com.app.features.view.composables.screens

import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.MutableState
import com.app.R
import com.app.core.extension.makeLongToast
import com.app.core.extension.onBackPressed
import com.app.features.util.AppPreferences
import com.app.features.viewModel.BillingViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Handles purchase success in billing page.
 */
internal class BillingPageBillingPageClosure6x1x1x11(
    private val context: Context,
    private val navigator: DestinationsNavigator,
    private val dispatcher: OnBackPressedDispatcher,
    private val billingViewModel: BillingViewModel,
    private val manuallyPurchased: MutableState<Boolean>
) : (Boolean?) -> Unit {

    override fun invoke(success: Boolean?) {
        if (success == true) {
            manuallyPurchased.value = true
            context.makeLongToast(context.getString(R.string.purchase_successful))
            // The subscribed preference is written before the back navigation runs.
            AppPreferences.isUserSubscribed = true
            navigator.onBackPressed(dispatcher)
            // Setting the success flag back to false stops it from staying true after this result
            // has been handled.
            billingViewModel.purchaseSuccess.value = false
        }
    }
}
